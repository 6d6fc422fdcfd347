/*
 * Callback through which view holders report a tapped item's adapter position.
 */
package io.drasalio.app.mvvm.newsfeed.view.viewholders

interface NewsfeedItemListener {
    fun onItemClicked(position: Int)
}
