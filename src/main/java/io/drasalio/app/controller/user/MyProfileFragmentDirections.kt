/*
 * Gathers typed navigation actions from the profile screen to its child screens: settings,
 * calendar, feedback, buildings, companies, blocks, terms and the membership card screens. Each
 * method wraps one action id in an ActionOnlyNavDirections, so none of them passes arguments to
 * its destination.
 */
package io.drasalio.app.controller.user

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import io.drasalio.drasalio2.R

/**
 * The private constructor means the class is never instantiated; callers use only the companion
 * methods.
 */
class MyProfileFragmentDirections private constructor() {
    companion object {
        /**
         * Every method here returns a new directions object whose only content is the action id,
         * so the destination gets no arguments from it.
         */
        fun actionMyProfileFragmentToSettingsFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_myProfileFragment_to_settingsFragment)
        
        fun actionMyProfileFragmentToMyCalendarFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_myProfileFragment_to_myCalendarFragment)
        
        fun actionMyProfileFragmentToMyFeedbackFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_myProfileFragment_to_myFeedbackFragment)
        
        fun actionMyProfileFragmentToBuildingProfileFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_myProfileFragment_to_buildingProfileFragment)
        
        fun actionMyProfileFragmentToBlocksFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_myProfileFragment_to_blocksFragment)
        
        fun actionMyProfileFragmentToAccessSystemDemoFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_myProfileFragment_to_accessSystemDemoFragment)
        
        fun actionMyProfileFragmentToMyBuildingsFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_myProfileFragment_to_myBuildingsFragment)
        
        fun actionMyProfileFragmentToNearbyBuildingsFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_myProfileFragment_to_nearbyBuildingsFragment)
        
        /**
         * The scanner can be reached directly from the profile here, and also from the detail
         * screen through its own directions class.
         */
        fun actionMyProfileFragmentToMembershipCardScannerFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_myProfileFragment_to_membershipCardScannerFragment)
        
        /**
         * Leads to the detail screen, which reads the barcode from User.current and not from
         * navigation arguments.
         */
        fun actionMyProfileFragmentToMembershipCardDetailFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_myProfileFragment_to_membershipCardDetailFragment)
        
        fun actionMyProfileFragmentToCompaniesFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_myProfileFragment_to_companiesFragment)
        
        /**
         * Like all the other methods, this relies on the action id existing in the navigation
         * graph. Navigating with an unknown id fails at runtime.
         */
        fun actionMyProfileFragmentToBuildingTermsFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_myProfileFragment_to_buildingTermsFragment)
    }
}
