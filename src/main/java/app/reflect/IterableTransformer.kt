package app.reflect

/** A step that the reported events pass through before they are sent: it may drop, change or add events. */
interface IterableTransformer {
    fun transform(iterable: Iterable<ConfigHolder>): Iterable<ConfigHolder>
}
