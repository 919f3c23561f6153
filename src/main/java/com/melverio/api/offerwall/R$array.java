/*
 * Holds the array resource IDs, type 0x08, entries 0 to 6; a value such as task_name_array,
 * 0x7f080000, is what a Resources array lookup takes.
 */
package com.melverio.api.offerwall;

/**
 * Class stores the integer representations of the named Array items.
 */
public final class R$array { 

         public static final int task_name_array=0x7f080000; 
         public static final int task_aim_array=0x7f080001; 
         public static final int task_description_array=0x7f080002; 
         public static final int tech_names_array=0x7f080003; 
         public static final int tech_hints_array=0x7f080004; 
         public static final int shop_names_array=0x7f080005; 
         public static final int shop_hints_array=0x7f080006; 
}
