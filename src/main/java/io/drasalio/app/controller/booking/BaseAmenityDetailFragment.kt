/*
 * Shows one amenity's details in a shared layout, while subclasses supply argument parsing and the
 * analytics hooks. The lifecycle sets the order. onAttach stores the host as a BaseActivity,
 * onCreate passes the arguments bundle to readArguments, and onViewCreated fills the view through
 * setupView only if amenity is set by then. onResume and onPause start and stop tracking, and
 * onResume also titles the toolbar. setupView fills the hero image, price, title and type, then
 * hides the booking-only views of the layout.
 */
package io.drasalio.app.controller.booking

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.controller.NoLogoFragment
import io.drasalio.app.model.model.booking.Amenity
import io.drasalio.app.model.model.booking.Reservation
import io.drasalio.app.model.utilities.AmenityMapper
import io.drasalio.app.model.utilities.CalendarUtils
import io.drasalio.app.model.utilities.GlideApp
import io.drasalio.app.model.utilities.Localization
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.core.extensions.goneWhen
import io.drasalio.core.toolbar.AppBarConfiguration
import io.drasalio.core.utils.runForEach
import io.drasalio.app.controller.other.PhotoDialogFragment
import io.drasalio.drasalio2.R

abstract class BaseAmenityDetailFragment : NoLogoFragment() {

    /**
     * Reservation waiting for a calendar save; it is read only after a permission result arrives,
     * and only when it is non-null.
     */
    private var tempReservation: Reservation? = null
    protected var activity: BaseActivity? = null

    /**
     * Every setup helper dereferences this with !!, so it must be non-null before setupView runs.
     */
    protected var amenity: Amenity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments!! requires the fragment to be created with an arguments bundle; without one
        // this throws before readArguments runs.
        this.readArguments(arguments!!)
    }

    override fun onResume() {
        super.onResume()
        startAnalyticsTracking()
        // Tracking still starts when there is no amenity; only the toolbar title is skipped.
        if (amenity == null)
            return

        hostToolbar.configuration = AppBarConfiguration(Localization.getLocaleString(amenity!!.title))
    }

    override fun onPause() {
        super.onPause()
        stopAnalyticsTracking()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_amenity_booking_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // With no amenity, the inflated layout is left unfilled.
        if (amenity != null)
            onHasAmenity()
    }

    protected fun onHasAmenity() {
        setupView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host is not a BaseActivity; onDetach clears
        // the reference.
        this.activity = context as BaseActivity
    }

    override fun onDetach() {
        super.onDetach()
        this.activity = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing drops any items already inflated into the menu, so this screen shows no
        // options.
        menu.clear()
    }


    abstract fun readArguments(args: Bundle)

    abstract fun startAnalyticsTracking()

    abstract fun stopAnalyticsTracking()

    // INITIALIZATION

    open fun setupView() {
        setupHeroImage()
        setupPrice()
        setupTitle()
        setupAmenityType()
        // This runs after the helpers, so these six views, bookingType included, end up gone
        // whatever setupAmenityType set; an override must show them again to use them.
        runForEach<View?>(
                { it?.visibility = View.GONE },
                view?.findViewById(R.id.addNoteTitle),
                view?.findViewById(R.id.note),
                view?.findViewById(R.id.date),
                view?.findViewById(R.id.bookingType),
                view?.findViewById(R.id.dividerDate),
                view?.findViewById(R.id.dividerNote)
        )
    }

    private fun setupHeroImage() {
        GlideApp
                .with(this)
                .load(amenity!!.imageUrl)
                .placeholder(amenity!!.placeholderImageResId)
                .centerCrop()
                .into(view?.findViewById<ImageView>(R.id.heroImageView)!!)
        // A tap opens the image in a dialog on the host's fragment manager, tagged with the
        // dialog's class name; with no image URL the tap does nothing.
        view?.findViewById<View>(R.id.heroImageView)?.clickWithDebounce {
            if (amenity!!.imageUrl == null) return@clickWithDebounce
            PhotoDialogFragment
                    .newInstance(amenity!!.imageUrl!!)
                    .apply {
                        this.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme)
                    }
                    .show(activity!!.supportFragmentManager, PhotoDialogFragment::class.java.simpleName)
        }

    }

    private fun setupPrice() {
        view?.findViewById<TextView>(R.id.bookingPriceView)?.apply {
            view?.findViewById<TextView>(R.id.bookingPriceView)?.text = getString(R.string.label_price_per_minutes, amenity!!.price?.formatted, amenity!!.price?.timeUnitInMinutes)
        }
        // With price == null, goneWhen(true) hides both the price text and its divider, so the
        // label built from null values is never visible.
        view?.findViewById<TextView>(R.id.bookingPriceView)?.goneWhen(amenity!!.price == null)
        view?.findViewById<View>(R.id.priceDivider)?.goneWhen(amenity!!.price == null)
    }

    private fun setupTitle() {
        view?.findViewById<TextView>(R.id.bookingTitleView)!!.apply {
            text = Localization.getLocaleString(amenity!!.title)
        }
    }

    private fun setupAmenityType() {
        view?.findViewById<TextView>(R.id.bookingType)?.apply {
            goneWhen(this@BaseAmenityDetailFragment.amenity!!.type == null)
        }

        val amenityType = AmenityMapper.mapAmenityTypeToTitle(amenity!!.type)

        // -1 means the mapper has no title resource for this type, so the view keeps its layout
        // text.
        if (amenityType == -1)
            return

        view?.findViewById<TextView>(R.id.bookingType)?.apply {
            text = activity?.getString(amenityType)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The calendar save runs only when a reservation is pending and CalendarUtils accepts the
        // grant results.
        if (tempReservation != null && CalendarUtils.checkCalendarPermissionsResult(grantResults))
            CalendarUtils.saveBookingToCalendar(context!!, tempReservation!!)
    }

    /**
     * Two overloads take either a ready message or a string resource id; both show a long toast.
     */
    fun displayToast(error: String?) {
        Toast.makeText(context, error, Toast.LENGTH_LONG).show()
    }

    fun displayToast(errorRes: Int) {
        Toast.makeText(context, errorRes, Toast.LENGTH_LONG).show()
    }
}
