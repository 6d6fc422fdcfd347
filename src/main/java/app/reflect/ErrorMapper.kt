/*
 * Turns an iterable of configs into a new mutable list by passing each through map, in order, and
 * leaving out every config that map returns null for; an empty iterable gives an empty list.
 */
package app.reflect

interface ErrorMapper : IterableTransformer {
    override fun transform(iterable: Iterable<ConfigHolder>): MutableList<ConfigHolder> {
        val list: MutableList<ConfigHolder> = ArrayList()
        for (errorConfig in iterable) {
            val mapped = map(errorConfig)
            if (mapped != null) {
                list.add(mapped)
            }
        }
        return list
    }
    fun map(errorConfig: ConfigHolder): ConfigHolder?
}
