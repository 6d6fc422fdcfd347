/*
 * Supplies exactly four onboarding pages, each an OnboardingScreenFragment built from its
 * position, 0 through 3. Pages are held by a FragmentStatePagerAdapter.
 */
package io.drasalio.app.controller.login

class OnboardingPagerAdapter(fm: androidx.fragment.app.FragmentManager) :
    androidx.fragment.app.FragmentStatePagerAdapter(fm) {

  override fun getItem(position: Int): androidx.fragment.app.Fragment {
    return OnboardingScreenFragment.newInstance(position)
  }

  override fun getCount(): Int {
    return 4
  }
}
