/*
 * Declares an empty class that outside code cannot instantiate.
 */
package threading

internal class Utils private constructor()
