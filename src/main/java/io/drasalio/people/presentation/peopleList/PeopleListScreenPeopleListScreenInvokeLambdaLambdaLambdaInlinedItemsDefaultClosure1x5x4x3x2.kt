/*
 * Turns a list index into a key by applying the key function to that item.
 */
package io.drasalio.people.presentation.peopleList

class PeopleListScreenPeopleListScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure1x5x4x3x2(
    private val key: (Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(i: Int): Any = key(items[i])
}
