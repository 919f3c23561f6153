/*
 * Holds the animation resource IDs for package 0x7f, type 0x04. Each value is 0x7f04 followed by a
 * 16-bit entry index, and the indexes run 0x0000 to 0x000f without gaps, so code hands these
 * constants to Android's resource APIs instead of raw numbers.
 */
package com.melverio.api.offerwall;

/**
 * Class stores the integer representations of the named Anim items.
 */
public final class R$anim { 

         /**
          * Each base name here except hint_circle has _2x and _3x entries at the next two IDs; for
          * example alliance_bird is entry 0 and alliance_bird_3x is entry 2.
          */
         public static final int alliance_bird=0x7f040000; 
         public static final int alliance_bird_2x=0x7f040001; 
         public static final int alliance_bird_3x=0x7f040002; 
         public static final int alliance_bird_shadow=0x7f040003; 
         public static final int alliance_bird_shadow_2x=0x7f040004; 
         public static final int alliance_bird_shadow_3x=0x7f040005; 
         public static final int alliance_flag=0x7f040006; 
         public static final int alliance_flag_2x=0x7f040007; 
         public static final int alliance_flag_3x=0x7f040008; 
         public static final int alliance_mill=0x7f040009; 
         public static final int alliance_mill_2x=0x7f04000a; 
         public static final int alliance_mill_3x=0x7f04000b; 
         public static final int alliance_news_fire=0x7f04000c; 
         public static final int alliance_news_fire_2x=0x7f04000d; 
         public static final int alliance_news_fire_3x=0x7f04000e; 
         public static final int hint_circle=0x7f04000f; 
}
