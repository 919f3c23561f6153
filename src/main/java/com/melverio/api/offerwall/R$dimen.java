package com.melverio.api.offerwall;

/**
 * Class stores the integer representations of the named Dimen items.
 */
public final class R$dimen { 

         /**
          * Type 0x07 holds dimensions; this is its only entry, index 0.
          */
         public static final int button_minWidth=0x7f070000; 
}
