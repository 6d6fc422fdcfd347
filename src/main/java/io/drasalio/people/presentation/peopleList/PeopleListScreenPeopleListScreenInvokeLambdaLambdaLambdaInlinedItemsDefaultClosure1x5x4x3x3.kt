/*
 * Turns a list index into that item's content type, which may be null.
 */
package io.drasalio.people.presentation.peopleList

class PeopleListScreenPeopleListScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure1x5x4x3x3(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = contentType(items[i])
}
