package app.reflect

class Holder<T> private constructor(){
    var value: T? = null

    constructor(value: T?) : this() {
        this.value = value
    }

    companion object {
        private val EMPTY = Holder<Any>()

        @JvmStatic
        fun <T> empty(): Holder<T> {
            @Suppress("UNCHECKED_CAST")
            return EMPTY as Holder<T>
        }
    }
}
