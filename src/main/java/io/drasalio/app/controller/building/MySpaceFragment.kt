/*
 * Builds the "my space" screen for the building in Building.current. On each onResume it re-reads
 * that building into mCurrentBuilding, sets the toolbar from its shortName, and runs a fixed
 * series of setup methods. Each setup method finds a view in the inflated layout, sets whether it
 * is shown from building or user flags, and attaches a debounced click handler. Those handlers
 * navigate with findNavController and navOptions, start an activity, or open the helpdesk link.
 * Analytics tracking for BUILDING_PROFILE starts in onResume and ends in onPause.
 */
package io.drasalio.app.controller.building

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

import io.drasalio.app.controller.LogoFragment
import io.drasalio.app.controller.addpost.AddPostActivity
import io.drasalio.app.controller.login.fragments.OfflineDialogFragment
import io.drasalio.app.controller.newsfeed.MainActivity
import io.drasalio.app.controller.user.integrations.oauth2.SaltoAccessProcessor
import io.drasalio.app.model.enums.AnalyticsEvent
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.enums.BuildingType
import io.drasalio.app.model.model.building.Building
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.core.extensions.gone
import io.drasalio.core.extensions.goneUnless
import io.drasalio.core.extensions.visible
import io.drasalio.core.toolbar.AppBarConfiguration
import io.drasalio.drasalio2.R
import io.drasalio.drasalio2.databinding.FragmentMySpaceBinding

class MySpaceFragment : LogoFragment() {
	private lateinit var binding: FragmentMySpaceBinding
	/**
	 * Set in onAttach and cleared in onDetach; the helpdesk click starts its intent through it, so
	 * a click after detach starts nothing.
	 */
	private var mActivity: AppCompatActivity? = null
	/**
	 * Taken from Building.current when the fragment is constructed, then refreshed in onResume
	 * before the setup methods read it, so the helpdesk link and the image use the building
	 * current at resume time.
	 */
	private var mCurrentBuilding = Building.current

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = FragmentMySpaceBinding.inflate(inflater)
		return binding.root
	}

	private fun setupReportIssueButton() {
		val btn = view?.findViewById<View>(R.id.btn_reportIssue)!!
		// Visibility follows the current building's ticketsEnabled flag; the click handler below
		// is attached either way.
		btn.goneUnless(Building.current!!.ticketsEnabled)
		view?.findViewById<View>(R.id.btn_reportIssue)?.clickWithDebounce {
			AddPostActivity.startForSendFeedback(
				requireActivity(), this, false
			)
		}
    }

    private fun setupHelpdeskButton() {
        // Shown only when the building has a helpdesk link; the click parses that link into an
        // ACTION_VIEW intent.
        view?.findViewById<View>(R.id.btn_helpdesk)?.goneUnless(
            mCurrentBuilding?.helpdeskLink != null
        )
        view?.findViewById<View>(R.id.btn_helpdesk)?.clickWithDebounce {
            Analytics.track(AnalyticsEvent.OPEN_HELPDESK_LINK)
            mActivity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(mCurrentBuilding?.helpdeskLink)))
        }
    }

    private fun setupSaltoAccessSystem() {
        // Chooses between two labels and click actions depending on whether SaltoAccessProcessor
        // reports the access system as set for this context. Because this runs on every resume,
        // the label is re-evaluated after the user returns from authorization.
        if (Building.current?.isSaltoAccessEnabled!!) {
            view?.findViewById<View>(R.id.saltoAccessSystem)!!.visible()
            if (!SaltoAccessProcessor.isAccessSystemSet(requireContext())) {
                binding.saltoAccessLabel = getString(R.string.label_access_system_setup)
                view?.findViewById<View>(R.id.saltoAccessSystem)?.clickWithDebounce {
                    (activity as MainActivity).run {
                        accessProcessor.processSaltoAuthorization(requireActivity())
                        Analytics.startTracking(AnalyticsScreen.ACCESS_SYSTEM_SETUP)
                    }
                }
            } else {
                binding.saltoAccessLabel = getString(R.string.label_access_open_door)
                view?.findViewById<View>(R.id.saltoAccessSystem)?.clickWithDebounce {
                    // Opens the Salto screen with ARG_OFFLINE set to false.
                    val arg = bundleOf(OfflineDialogFragment.ARG_OFFLINE to false)
                    findNavController().navigate(
                            R.id.saltoAccessSystemFragment, arg, navOptions
                    )
                }
            }
        } else view?.findViewById<View>(R.id.saltoAccessSystem)?.gone()
    }

    private fun setupHidAccessSystem() {
        // Same pattern as Salto but with no setup branch: enabled buildings always get a
        // navigation to the HID screen.
        if (Building.current?.isHidAccessEnabled!!) {
            view?.findViewById<View>(R.id.hidAccessSystem)!!.visible()
            view?.findViewById<View>(R.id.hidAccessSystem)?.clickWithDebounce {
                val arg = bundleOf(OfflineDialogFragment.ARG_OFFLINE to false)
                findNavController().navigate(
                    R.id.hidAccessSystemFragment,
                    arg,
                    navOptions
                )
            }
        } else view?.findViewById<View>(R.id.hidAccessSystem)?.gone()
    }

	private fun setupTeenants() {
		// private club buildings get no tenants list
		val hasTenants = BuildingType.hasTenants(Building.current!!.type) &&
			Building.current!!.type != BuildingType.PRIVATE_CLUB
		// True only when the type has tenants and is not PRIVATE_CLUB, so a tenant-capable private
		// club still hides the entry.
		if (hasTenants) {
			view?.findViewById<View>(R.id.teenants)?.clickWithDebounce {
				findNavController().navigate(R.id.tenantsFragment, null, navOptions)
			}
			view?.findViewById<View>(R.id.teenants)?.visible()
		} else {
			view?.findViewById<View>(R.id.teenants)?.gone()
		}
    }

    private fun setupImportantContacts() {
        view?.findViewById<View>(R.id.importantContacts)?.clickWithDebounce {
            findNavController().navigate(R.id.importantContactsFragment, null, navOptions)
        }
    }

    private fun setupPeople() {
        view?.findViewById<View>(R.id.people)?.clickWithDebounce {
            findNavController().navigate(R.id.peopleFragment, null, navOptions)
        }
    }

    private fun setupBuildingInfo() {
        val url = mCurrentBuilding?.currentImageUrl
        // The cast requires R.id.image_building to be an ImageView in the layout.
        Utilities.loadImage(this, url, view?.findViewById<View>(R.id.image_building) as ImageView)
        view?.findViewById<View>(R.id.image_building)?.clickWithDebounce {
            findNavController().navigate(R.id.buildingProfileFragment, null, navOptions)
        }
    }

	private fun setupVisitors() {
		val hasTenants = BuildingType.hasTenants(Building.current?.type)
		val supportedCompany = when {
			// A company counts as supported only when the user's building record has the company
			// flag filled and also a non-null company.
			User.current?.userBuilding?.isCompanyFilled!! -> {
				User.current?.userBuilding?.company != null
			}
			else -> false
		}
		// Example: a tenant building where the user's company flag is filled but company is null
		// gives false and hides visitors; a building type without tenants gives true whatever the
		// company state is.
		val isVisitorAvailable = when {
			hasTenants -> supportedCompany
			else -> true
		}

		getView()?.findViewById<View>(R.id.view_visitors)?.goneUnless(
			Building.current?.isModuleVisitorAvailable == true && isVisitorAvailable
		)


		view?.findViewById<View>(R.id.view_visitors)?.clickWithDebounce {
			findNavController().navigate(R.id.visitorsFragment, null, navOptions)
		}
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		mActivity = context as AppCompatActivity
	}

	override fun onDetach() {
		super.onDetach()
		mActivity = null
	}

    override fun onResume() {
        super.onResume()
        Analytics.startTracking(AnalyticsScreen.BUILDING_PROFILE)
        hostToolbar.configuration = (
            AppBarConfiguration(
                Building.current?.shortName
            )
        )
        // Refreshed before the setup calls below so every one of them sees the same building.
        mCurrentBuilding = Building.current
        setupSaltoAccessSystem()
        setupHidAccessSystem()
        setupImportantContacts()
        setupTeenants()
        setupPeople()
        setupBuildingInfo()
        setupVisitors()
        setupHelpdeskButton()
        setupReportIssueButton()
    }

	override fun onPause() {
		super.onPause()
		// Closes the tracking opened in onResume.
		Analytics.endTracking(AnalyticsScreen.BUILDING_PROFILE)
	}
}
