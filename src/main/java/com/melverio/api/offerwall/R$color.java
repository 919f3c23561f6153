/*
 * Holds the color resource IDs, type 0x06, with entry indexes 0x00 to 0x11 in declaration order.
 * Each constant is an ID, not an ARGB value, so it must go through Resources.getColor before
 * drawing.
 */
package com.melverio.api.offerwall;

/**
 * Class stores the integer representations of the named Color items.
 */
public final class R$color { 

         /**
          * Order here follows the entry index, not the name, so darkgreen is entry 0 and
          * upgrade_speedup_text_color is entry 0x11, that is 17.
          */
         public static final int darkgreen=0x7f060000; 
         public static final int black=0x7f060001; 
         public static final int white=0x7f060002; 
         public static final int strikethrough=0x7f060003; 
         public static final int yellow_green=0x7f060004; 
         public static final int yellow=0x7f060005; 
         public static final int gold=0x7f060006; 
         public static final int green=0x7f060007; 
         public static final int darkred=0x7f060008; 
         public static final int red=0x7f060009; 
         public static final int navy_blue=0x7f06000a; 
         public static final int gray=0x7f06000b; 
         public static final int light_gold=0x7f06000c; 
         public static final int purple=0x7f06000d; 
         public static final int blue=0x7f06000e; 
         public static final int bright_green=0x7f06000f; 
         public static final int alpha_black=0x7f060010; 
         public static final int upgrade_speedup_text_color=0x7f060011; 
}
