package app.textutil

object TextChecks {
    /** True when the text is empty or only white space. */
    fun isBlank(text: CharSequence) = text.isBlank()
}
