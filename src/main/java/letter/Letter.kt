/*
 * Holds one letter's text and the type number that picks its row layout.
 */
package letter

data class Letter(
    val description : String,
    val type : Int

)
