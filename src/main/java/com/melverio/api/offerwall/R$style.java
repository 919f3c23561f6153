/*
 * Holds the style resource IDs, type 0x09, covering entries 0x00 to 0x2b, 44 distinct values,
 * which Android theme and style calls such as setTheme take.
 */
package com.melverio.api.offerwall;

/**
 * Class stores the integer representations of the named Style items.
 */
public final class R$style { 

         /**
          * Declaration order does not follow the entry index: main_btnblock is 0x00, the next four
          * DetailsLabel styles jump to 0x28 through 0x2b, and the themes below sit at 0x25 to
          * 0x27. Read each value rather than counting lines.
          */
         public static final int main_btnblock=0x7f090000; 
         public static final int DetailsLabel=0x7f090028; 
         public static final int DetailsLabel_Small=0x7f090029; 
         public static final int DetailsLabel_Medium=0x7f09002a; 
         /**
          * DetailsLabel through DetailsLabel_Large hold the last four entries, 0x28 to 0x2b, the
          * highest style IDs.
          */
         public static final int DetailsLabel_Large=0x7f09002b; 
         /**
          * Theme_MelrolioFullsrceen maps to a style named Theme.MelrolioFullsrceen; code must use the
          * name exactly as spelled here.
          */
         public static final int Theme_MelrolioFullsrceen=0x7f090025; 
         /**
          * Both dialog themes keep the Fullsrceen spelling of the theme above.
          */
         public static final int Theme_MelrolioFullsrceenDialog=0x7f090026; 
         public static final int Theme_MelrolioNoFullsrceenDialog=0x7f090027; 
         public static final int main_btnicon=0x7f090001; 
         public static final int main_btntext_01=0x7f090002; 
         public static final int main_btntext_02=0x7f090003; 
         public static final int resource_panel_col_icon=0x7f090005; 
         public static final int resource_panel_col_total=0x7f090006; 
         public static final int resource_panel_col_output=0x7f090007; 
         public static final int resource_panel_col_enhance=0x7f090008; 
         public static final int resource_panel_col_hr=0x7f090009; 
         public static final int mainbuilding_panel_text=0x7f09000a; 
         public static final int mainbuilding_panel_resource_icon=0x7f09000b; 
         /**
          * text_button is 0x0d and text_regular is 0x0c, the reverse of their order here.
          */
         public static final int text_button=0x7f09000d; 
         public static final int text_regular=0x7f09000c; 
         public static final int text_title=0x7f09000e; 
         public static final int text_h1=0x7f09000f; 
         public static final int text_h2=0x7f090010; 
         public static final int text_h3=0x7f090011; 
         public static final int text_h4=0x7f090012; 
         public static final int text_h5=0x7f090013; 
         public static final int text_h6=0x7f090014; 
         public static final int text_h7=0x7f090015; 
         public static final int text_h8=0x7f090016; 
         public static final int single_line=0x7f090017; 
         public static final int double_line=0x7f090018; 
         public static final int common_button_style=0x7f090019; 
         public static final int resource_panel_icon=0x7f09001a; 
         public static final int resource_panel_lefttime_style=0x7f09001b; 
         /**
          * resource_panel_tablerow holds entry 0x04, the gap between main_btntext_02 at 0x03 and
          * resource_panel_col_icon at 0x05.
          */
         public static final int resource_panel_tablerow=0x7f090004; 
         public static final int kingdom_man_panel_tablerow=0x7f09001c; 
         public static final int kingdom_man_panel_deliver_style=0x7f09001d; 
         public static final int kingdom_man_panel_btn_style=0x7f09001e; 
         public static final int barracks_panel_tablerow_first=0x7f09001f; 
         public static final int barracks_panel_troop_icon=0x7f090020; 
         public static final int barracks_panel_troop_total=0x7f090021; 
         public static final int barracks_panel_tablerow_second=0x7f090022; 
         public static final int barracks_panel_troop_toggle_btn=0x7f090023; 
         public static final int barracks_panel_troop_train_status=0x7f090024; 
}
