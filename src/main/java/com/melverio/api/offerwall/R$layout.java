/*
 * Holds the layout resource IDs, type 0x03: 151 entries numbered 0x00 to 0x96, without gaps and in
 * ascending name order. A value is what Android's setContentView or LayoutInflater.inflate takes
 * to build a screen or list row from the matching layout. Refer to the constant rather than its
 * number, because the number is only the entry's place in this list.
 */
package com.melverio.api.offerwall;

/**
 * Class stores the integer representations of the named Layout items.
 */
public final class R$layout { 

         /**
          * The ID splits into package, type and entry: account is 0x7f030000, so its entry index,
          * the low 16 bits, is 0, and write_mail at the end is 0x7f030096, entry 150.
          */
         public static final int account=0x7f030000; 
         public static final int account_register=0x7f030001; 
         public static final int account_setup=0x7f030002; 
         public static final int actions_list=0x7f030003; 
         public static final int actions_list_item=0x7f030004; 
         public static final int activity_template=0x7f030005; 
         public static final int ad_offer=0x7f030006; 
         /**
          * The alliance_ group runs from alliance at 0x07 to alliance_upgrade_detail at 0x15, 15
          * entries; ask_to_join_alliance sorts after it because its name starts with ask.
          */
         public static final int alliance=0x7f030007; 
         public static final int alliance_barracks=0x7f030008; 
         public static final int alliance_donation=0x7f030009; 
         public static final int alliance_event=0x7f03000a; 
         /**
          * alliance_event_list_item and alliance_events_list differ by the s in events, so the row
          * layout and the list layout do not share one prefix.
          */
         public static final int alliance_event_list_item=0x7f03000b; 
         public static final int alliance_events_list=0x7f03000c; 
         public static final int alliance_list=0x7f03000d; 
         public static final int alliance_list_item=0x7f03000e; 
         public static final int alliance_management=0x7f03000f; 
         public static final int alliance_market_buy=0x7f030010; 
         public static final int alliance_mine_detail=0x7f030011; 
         public static final int alliance_mine_log=0x7f030012; 
         public static final int alliance_mine_log_item=0x7f030013; 
         public static final int alliance_mines_map=0x7f030014; 
         public static final int alliance_upgrade_detail=0x7f030015; 
         public static final int ask_to_join_alliance=0x7f030016; 
         public static final int backwoodview_template=0x7f030017; 
         public static final int barracks=0x7f030018; 
         public static final int battle=0x7f030019; 
         public static final int battle_command_button_view=0x7f03001a; 
         public static final int buzz_webview=0x7f03001b; 
         /**
          * The chat_ layouts take entries 0x1c to 0x20; chat_friend_block and
          * chat_friend_block_item are separate layouts with adjacent IDs.
          */
         public static final int chat_friend_block=0x7f03001c; 
         public static final int chat_friend_block_item=0x7f03001d; 
         public static final int chat_list_item=0x7f03001e; 
         public static final int chat_main=0x7f03001f; 
         public static final int chat_sub_template=0x7f030020; 
         public static final int cities_list=0x7f030021; 
         public static final int cities_list_item=0x7f030022; 
         public static final int city=0x7f030023; 
         public static final int city_layout=0x7f030024; 
         /**
          * Several layouts have a _2x twin at the next ID: city_layout, city_main, map and
          * welcome. No layout has a _3x entry, unlike the animations.
          */
         public static final int city_layout_2x=0x7f030025; 
         public static final int city_main=0x7f030026; 
         public static final int city_main_2x=0x7f030027; 
         public static final int city_mission_list_item=0x7f030028; 
         public static final int city_wall=0x7f030029; 
         public static final int coinselection=0x7f03002a; 
         public static final int command=0x7f03002b; 
         public static final int create_alliance=0x7f03002c; 
         public static final int depot=0x7f03002d; 
         /**
          * The dialog_ layouts occupy 0x2e to 0x30; dialog_template at 0x30 is distinct from
          * activity_template at 0x05 and chat_sub_template at 0x20.
          */
         public static final int dialog_input_dialog=0x7f03002e; 
         public static final int dialog_message_dialog=0x7f03002f; 
         public static final int dialog_template=0x7f030030; 
         public static final int dispatch=0x7f030031; 
         public static final int enter_city=0x7f030032; 
         public static final int facebook_connect=0x7f030033; 
         public static final int general=0x7f030034; 
         public static final int generate_alliance_map=0x7f030035; 
         /**
          * hint_anim_imageview and hint_anim_tip at 0x36 and 0x37 sit apart from
          * kingdom_hint_animbar at 0x3f, since placement follows the first letters of each name.
          */
         public static final int hint_anim_imageview=0x7f030036; 
         public static final int hint_anim_tip=0x7f030037; 
         public static final int hunt_report_layout=0x7f030038; 
         public static final int imageview_crop=0x7f030039; 
         public static final int imageview_iron=0x7f03003a; 
         public static final int imageview_stone=0x7f03003b; 
         public static final int imageview_treasure=0x7f03003c; 
         public static final int imageview_wood=0x7f03003d; 
         public static final int invite_friends=0x7f03003e; 
         public static final int kingdom_hint_animbar=0x7f03003f; 
         public static final int kingdom_processbar=0x7f030040; 
         /**
          * letter_header_list_item and the five letter_view_ layouts come before letters_list,
          * since an underscore sorts before s.
          */
         public static final int letter_header_list_item=0x7f030041; 
         public static final int letter_view_edit_letter=0x7f030042; 
         public static final int letter_view_hunt_view=0x7f030043; 
         public static final int letter_view_normal_letter=0x7f030044; 
         public static final int letter_view_scout_report=0x7f030045; 
         public static final int letter_view_war_report=0x7f030046; 
         public static final int letters_list=0x7f030047; 
         public static final int list_treasure=0x7f030048; 
         public static final int list_up_down_template=0x7f030049; 
         public static final int mainbuilding=0x7f03004a; 
         public static final int management=0x7f03004b; 
         /**
          * map is 0x4c, entry 76, with map_2x at 0x4d and the other map_ screens following up to
          * map_move_city at 0x54.
          */
         public static final int map=0x7f03004c; 
         public static final int map_2x=0x7f03004d; 
         public static final int map_add_favorite=0x7f03004e; 
         public static final int map_create_city=0x7f03004f; 
         public static final int map_favorite_list=0x7f030050; 
         public static final int map_favorite_list_item=0x7f030051; 
         public static final int map_item=0x7f030052; 
         public static final int map_locate=0x7f030053; 
         public static final int map_move_city=0x7f030054; 
         /**
          * The market_ layouts fill 0x55 to 0x5f; market_good_list_item and market_goods_list are
          * a row and a list whose names differ by one s.
          */
         public static final int market=0x7f030055; 
         public static final int market_buy=0x7f030056; 
         public static final int market_confirm_dialog=0x7f030057; 
         public static final int market_good_list_item=0x7f030058; 
         public static final int market_goods_list=0x7f030059; 
         public static final int market_my_list=0x7f03005a; 
         public static final int market_my_list_item=0x7f03005b; 
         public static final int market_select_treasure_type=0x7f03005c; 
         public static final int market_sell_detail_activity=0x7f03005d; 
         public static final int market_sell_list=0x7f03005e; 
         public static final int market_sell_list_item=0x7f03005f; 
         public static final int member_list=0x7f030060; 
         public static final int member_list_item=0x7f030061; 
         public static final int member_ranking_list_item=0x7f030062; 
         public static final int modify_alliance_intro=0x7f030063; 
         public static final int news_center=0x7f030064; 
         public static final int news_center_item=0x7f030065; 
         public static final int news_detail=0x7f030066; 
         public static final int oasis_list_item=0x7f030067; 
         public static final int processing_bar=0x7f030068; 
         public static final int production_info=0x7f030069; 
         public static final int rank=0x7f03006a; 
         public static final int rank_list=0x7f03006b; 
         public static final int rank_score_list_item=0x7f03006c; 
         public static final int reset_points=0x7f03006d; 
         /**
          * resouce_upgrade_tablelayout keeps that spelling, so it sorts before resource at 0x6f,
          * and code must use the name exactly as written.
          */
         public static final int resouce_upgrade_tablelayout=0x7f03006e; 
         public static final int resource=0x7f03006f; 
         public static final int resource_factory=0x7f030070; 
         public static final int scout_report_layout=0x7f030071; 
         public static final int shop_list=0x7f030072; 
         public static final int shop_list_item=0x7f030073; 
         /**
          * simple_list_item_1 belongs to this package, ID 0x7f030074, and is a separate resource
          * from the platform layout of the same name in android.R.layout, whose IDs use package
          * 0x01.
          */
         public static final int simple_list_item_1=0x7f030074; 
         public static final int tapjoy_featured_app_web_view=0x7f030075; 
         public static final int tapjoy_offers_web_view=0x7f030076; 
         public static final int task_details=0x7f030077; 
         public static final int task_list_item=0x7f030078; 
         /**
          * tasks_list at 0x79 and taskslist at 0x7a differ only by the underscore; they are two
          * distinct layouts, and picking the wrong constant compiles without error.
          */
         public static final int tasks_list=0x7f030079; 
         public static final int taskslist=0x7f03007a; 
         public static final int techlist_item=0x7f03007b; 
         /**
          * technoloy_center is spelled this way in the resource name, so references must match it.
          */
         public static final int technoloy_center=0x7f03007c; 
         /**
          * The thirteen textview_ layouts run from 0x7d to 0x89 in name order.
          */
         public static final int textview_achievement=0x7f03007d; 
         public static final int textview_alliance=0x7f03007e; 
         public static final int textview_alliance_chat=0x7f03007f; 
         public static final int textview_buy=0x7f030080; 
         public static final int textview_city=0x7f030081; 
         public static final int textview_fortified=0x7f030082; 
         public static final int textview_my_listed=0x7f030083; 
         public static final int textview_oasis=0x7f030084; 
         public static final int textview_prestige=0x7f030085; 
         public static final int textview_private_chat=0x7f030086; 
         public static final int textview_sell=0x7f030087; 
         public static final int textview_title=0x7f030088; 
         public static final int textview_world_chat=0x7f030089; 
         public static final int train=0x7f03008a; 
         public static final int transport=0x7f03008b; 
         /**
          * The treasure_ layouts run from treasure at 0x8c through treasure_gridview_item at 0x90,
          * while list_treasure sits at 0x48 because its name starts with list.
          */
         public static final int treasure=0x7f03008c; 
         public static final int treasure_buy=0x7f03008d; 
         public static final int treasure_detail=0x7f03008e; 
         public static final int treasure_enhance=0x7f03008f; 
         public static final int treasure_gridview_item=0x7f030090; 
         public static final int unapproved_member_list_item=0x7f030091; 
         public static final int upgrade_skill=0x7f030092; 
         public static final int war_report_layout=0x7f030093; 
         public static final int welcome=0x7f030094; 
         public static final int welcome_2x=0x7f030095; 
         public static final int write_mail=0x7f030096; 
}
