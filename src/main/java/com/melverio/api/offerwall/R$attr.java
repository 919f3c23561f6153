package com.melverio.api.offerwall;

/**
 * Class stores the integer representations of the named Attr items.
 */
public final class R$attr { 

         /**
          * Type 0x01 holds attributes; the R$styleable arrays list these same IDs, so
          * MelrolioCityView holds 0x7f010000.
          */
         public static final int melrolioCityBackground=0x7f010000; 
         /**
          * Notepad holds 0x7f010001 through 0x7f01000f in this order, so background sits at offset
          * 0 and textColor at 14.
          */
         public static final int background=0x7f010001; 
         public static final int backgroundPadding=0x7f010002; 
         public static final int backgroundPaddingLeft=0x7f010003; 
         public static final int backgroundPaddingTop=0x7f010004; 
         public static final int backgroundPaddingRight=0x7f010005; 
         public static final int backgroundPaddingBottom=0x7f010006; 
         public static final int lineMode=0x7f010007; 
         public static final int lineColor=0x7f010008; 
         public static final int textTypeface=0x7f010009; 
         public static final int textUpperCaseFont=0x7f01000a; 
         public static final int textSizeTiny=0x7f01000b; 
         public static final int textSizeSmall=0x7f01000c; 
         public static final int textSizeMedium=0x7f01000d; 
         public static final int textSizeLarge=0x7f01000e; 
         public static final int textColor=0x7f01000f; 
}
