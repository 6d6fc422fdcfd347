// Stand-in for the "Under the Hood" debug-page library (at.favre.lib.hood, no registry serves it):
// one choice of a spinner row: the stored id and the shown name.
package at.favre.lib.hood.interfaces.values

interface SpinnerElement {
    val id: String?
    val name: String

    class Default(override val id: String?, override val name: String) : SpinnerElement {
        override fun toString() = name
    }
}
