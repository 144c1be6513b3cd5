package app.util

object OrdinalFormat
{
    /**
     * Formats [value] as an English ordinal, e.g. 1st, 22nd, 13th.
     */
    fun ordinalSuffix(value: Int): String
    {
        val strVal = value.toString()

        return when
        {
            // The teen exclusions give 11, 12 and 13 "th", so 111 becomes 111th but 121 becomes
            // 121st.
            strVal.last() == '1' && !strVal.endsWith("11") -> strVal + "st"
            strVal.last() == '2' && !strVal.endsWith("12") -> strVal + "nd"
            strVal.last() == '3' && !strVal.endsWith("13") -> strVal + "rd"
            else -> strVal + "th"
        }
    }
}
