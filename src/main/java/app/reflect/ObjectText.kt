package app.reflect

/** Written from its caller (ApduDescriber): the text of an object that goes into a log line (a failure, a data object). */
object ObjectText {
    @JvmStatic
    fun format(value: Any?): String = value.toString()
}
