/*
 * A plain Fragment subclass that adds no behavior of its own.
 */
package io.drasalio.app.controller.addpost

import androidx.fragment.app.Fragment

class AddPostMainFragment : Fragment()
