package com.melverio.api.offerwall;

/**
 * Class stores the integer representations of the named Styleable items.
 */
public final class R$styleable { 


/**
 * Attributes that can be used with a MelrolioCityView.
 * <p>Includes the following attributes:</p>
 * <table>
 * <colgroup align="left" />
 * <colgroup align="left" />
 * <tr><th>Attribute</th><th>Description</th></tr>
 * <tr><td><code>{@link #MelrolioCityView_melrolioCityBackground com.melverio.api.offerwall:melrolioCityBackground}</code></td><td></td></tr>
 * </table>
 * @see #MelrolioCityView_melrolioCityBackground
 */
         public static final int[] MelrolioCityView={ 
	 0x7f010000
}; 
/**
 * <p>This symbol is the offset where the melrolioCityBackground
 * attribute's value can be found in the {@link #MelrolioCityView} array.
 * 
 * @attr name com.melverio.api.offerwall:melrolioCityBackground
 */
         public static final int MelrolioCityView_melrolioCityBackground=0; 
/**
 * Attributes that can be used with a Notepad.
 * <p>Includes the following attributes:</p>
 * <table>
 * <colgroup align="left" />
 * <colgroup align="left" />
 * <tr><th>Attribute</th><th>Description</th></tr>
 * <tr><td><code>{@link #Notepad_background com.melverio.api.offerwall:background}</code></td><td></td></tr>
 * <tr><td><code>{@link #Notepad_backgroundPadding com.melverio.api.offerwall:backgroundPadding}</code></td><td></td></tr>
 * <tr><td><code>{@link #Notepad_backgroundPaddingBottom com.melverio.api.offerwall:backgroundPaddingBottom}</code></td><td></td></tr>
 * <tr><td><code>{@link #Notepad_backgroundPaddingLeft com.melverio.api.offerwall:backgroundPaddingLeft}</code></td><td></td></tr>
 * <tr><td><code>{@link #Notepad_backgroundPaddingRight com.melverio.api.offerwall:backgroundPaddingRight}</code></td><td></td></tr>
 * <tr><td><code>{@link #Notepad_backgroundPaddingTop com.melverio.api.offerwall:backgroundPaddingTop}</code></td><td></td></tr>
 * <tr><td><code>{@link #Notepad_lineColor com.melverio.api.offerwall:lineColor}</code></td><td></td></tr>
 * <tr><td><code>{@link #Notepad_lineMode com.melverio.api.offerwall:lineMode}</code></td><td></td></tr>
 * <tr><td><code>{@link #Notepad_textColor com.melverio.api.offerwall:textColor}</code></td><td></td></tr>
 * <tr><td><code>{@link #Notepad_textSizeLarge com.melverio.api.offerwall:textSizeLarge}</code></td><td></td></tr>
 * <tr><td><code>{@link #Notepad_textSizeMedium com.melverio.api.offerwall:textSizeMedium}</code></td><td></td></tr>
 * <tr><td><code>{@link #Notepad_textSizeSmall com.melverio.api.offerwall:textSizeSmall}</code></td><td></td></tr>
 * <tr><td><code>{@link #Notepad_textSizeTiny com.melverio.api.offerwall:textSizeTiny}</code></td><td></td></tr>
 * <tr><td><code>{@link #Notepad_textTypeface com.melverio.api.offerwall:textTypeface}</code></td><td></td></tr>
 * <tr><td><code>{@link #Notepad_textUpperCaseFont com.melverio.api.offerwall:textUpperCaseFont}</code></td><td></td></tr>
 * </table>
 * @see #Notepad_background
 * @see #Notepad_backgroundPadding
 * @see #Notepad_backgroundPaddingBottom
 * @see #Notepad_backgroundPaddingLeft
 * @see #Notepad_backgroundPaddingRight
 * @see #Notepad_backgroundPaddingTop
 * @see #Notepad_lineColor
 * @see #Notepad_lineMode
 * @see #Notepad_textColor
 * @see #Notepad_textSizeLarge
 * @see #Notepad_textSizeMedium
 * @see #Notepad_textSizeSmall
 * @see #Notepad_textSizeTiny
 * @see #Notepad_textTypeface
 * @see #Notepad_textUpperCaseFont
 */
         public static final int[] Notepad={ 
	 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004,
	 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008,
	 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c,
	 0x7f01000d, 0x7f01000e, 0x7f01000f
}; 
/**
 * <p>This symbol is the offset where the background
 * attribute's value can be found in the {@link #Notepad} array.
 * 
 * @attr name com.melverio.api.offerwall:background
 */
         public static final int Notepad_background=0; 
/**
 * <p>This symbol is the offset where the backgroundPadding
 * attribute's value can be found in the {@link #Notepad} array.
 * 
 * @attr name com.melverio.api.offerwall:backgroundPadding
 */
         public static final int Notepad_backgroundPadding=1; 
/**
 * <p>This symbol is the offset where the backgroundPaddingBottom
 * attribute's value can be found in the {@link #Notepad} array.
 * 
 * @attr name com.melverio.api.offerwall:backgroundPaddingBottom
 */
         public static final int Notepad_backgroundPaddingBottom=5; 
/**
 * <p>This symbol is the offset where the backgroundPaddingLeft
 * attribute's value can be found in the {@link #Notepad} array.
 * 
 * @attr name com.melverio.api.offerwall:backgroundPaddingLeft
 */
         public static final int Notepad_backgroundPaddingLeft=2; 
/**
 * <p>This symbol is the offset where the backgroundPaddingRight
 * attribute's value can be found in the {@link #Notepad} array.
 * 
 * @attr name com.melverio.api.offerwall:backgroundPaddingRight
 */
         public static final int Notepad_backgroundPaddingRight=4; 
/**
 * <p>This symbol is the offset where the backgroundPaddingTop
 * attribute's value can be found in the {@link #Notepad} array.
 * 
 * @attr name com.melverio.api.offerwall:backgroundPaddingTop
 */
         public static final int Notepad_backgroundPaddingTop=3; 
/**
 * <p>This symbol is the offset where the lineColor
 * attribute's value can be found in the {@link #Notepad} array.
 * 
 * @attr name com.melverio.api.offerwall:lineColor
 */
         public static final int Notepad_lineColor=7; 
/**
 * <p>This symbol is the offset where the lineMode
 * attribute's value can be found in the {@link #Notepad} array.
 * 
 * @attr name com.melverio.api.offerwall:lineMode
 */
         public static final int Notepad_lineMode=6; 
/**
 * <p>This symbol is the offset where the textColor
 * attribute's value can be found in the {@link #Notepad} array.
 * 
 * @attr name com.melverio.api.offerwall:textColor
 */
         public static final int Notepad_textColor=14; 
/**
 * <p>This symbol is the offset where the textSizeLarge
 * attribute's value can be found in the {@link #Notepad} array.
 * 
 * @attr name com.melverio.api.offerwall:textSizeLarge
 */
         public static final int Notepad_textSizeLarge=13; 
/**
 * <p>This symbol is the offset where the textSizeMedium
 * attribute's value can be found in the {@link #Notepad} array.
 * 
 * @attr name com.melverio.api.offerwall:textSizeMedium
 */
         public static final int Notepad_textSizeMedium=12; 
/**
 * <p>This symbol is the offset where the textSizeSmall
 * attribute's value can be found in the {@link #Notepad} array.
 * 
 * @attr name com.melverio.api.offerwall:textSizeSmall
 */
         public static final int Notepad_textSizeSmall=11; 
/**
 * <p>This symbol is the offset where the textSizeTiny
 * attribute's value can be found in the {@link #Notepad} array.
 * 
 * @attr name com.melverio.api.offerwall:textSizeTiny
 */
         public static final int Notepad_textSizeTiny=10; 
/**
 * <p>This symbol is the offset where the textTypeface
 * attribute's value can be found in the {@link #Notepad} array.
 * 
 * @attr name com.melverio.api.offerwall:textTypeface
 */
         public static final int Notepad_textTypeface=8; 
/**
 * <p>This symbol is the offset where the textUpperCaseFont
 * attribute's value can be found in the {@link #Notepad} array.
 * 
 * @attr name com.melverio.api.offerwall:textUpperCaseFont
 */
         public static final int Notepad_textUpperCaseFont=9; 
}
