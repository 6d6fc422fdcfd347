/*
 * Holds one process-wide AppComponent that lazily builds and caches the app's models and
 * view-model factory. Each getter creates its object on the first call, stores it in a field and
 * returns that same object afterwards, so arguments passed on later calls have no effect. init
 * only records a context, which none of the getters read.
 */
package io.drasalio.app.mvvm.app

import android.content.Context
import io.drasalio.app.controller.BaseFragment
import io.drasalio.app.mvvm.access.model.AccessModel
import io.drasalio.app.mvvm.access.model.DemoHidAccessModelImpl
import io.drasalio.app.mvvm.access.model.HidAccessModel
import io.drasalio.app.mvvm.access.model.HidAccessModelImpl
import io.drasalio.app.mvvm.access.model.SaltoAccessModelImpl
import io.drasalio.app.mvvm.factories.ViewModelFactory
import io.drasalio.app.mvvm.newsfeed.models.NewsfeedModel
import io.drasalio.app.mvvm.newsfeed.models.NewsfeedModelImpl
import io.drasalio.app.mvvm.newsfeed.modules.ModuleFactory
import io.drasalio.app.mvvm.newsfeed.retrofit.NewsfeedAPIRepository
import io.drasalio.app.mvvm.newsfeed.retrofit.VisitorsApiRepository
import io.drasalio.app.mvvm.visitors.model.VisitorsModel
import io.drasalio.app.mvvm.visitors.model.VisitorsModelImpl

//Singleton class to provide instances across the application
public class AppComponent {
    /**
     * Each cached field stays null until its getter first runs; assigning one directly replaces
     * what later getter calls return.
     */
    var mNewsfeedModel : NewsfeedModel? = null
    var mVisitorsModel : VisitorsModel? = null
    var mAccessModel : AccessModel? = null
    /**
     * Shared by getHidAccessModel and getDemoHidAccessModel, so whichever runs first decides
     * whether the real or the demo implementation is returned by both.
     */
    var mHidAccessModel : HidAccessModel? = null

    var mAppContext : Context? = null
    var mViewModelFactory : ViewModelFactory? = null

    companion object {
        /**
         * Volatile makes a fully constructed instance visible to threads that read it outside the
         * synchronized block.
         */
        @Volatile
        private var instance: AppComponent? = null


        fun getInstance(): AppComponent {
            if (instance == null) {
                synchronized(this) {
                    // This second null check inside the lock stops two threads that both passed
                    // the first check from creating two instances.
                    if (instance == null) {
                        instance = AppComponent()
                    }
                }
            }
            return instance!!
        }

    }

    fun init(context: Context)  {
        mAppContext = context
    }



    fun getNewsfeedModel(): NewsfeedModel {
        if (mNewsfeedModel == null) {
            mNewsfeedModel = NewsfeedModelImpl(NewsfeedAPIRepository, ModuleFactory())
        }
        return mNewsfeedModel!!
    }

    fun getVisitorsModel(): VisitorsModel {
        if (mVisitorsModel == null) {
            mVisitorsModel = VisitorsModelImpl(VisitorsApiRepository)
        }
        return mVisitorsModel!!
    }

    fun getHidAccessModel(): HidAccessModel {
        if (mHidAccessModel == null) {
            mHidAccessModel = HidAccessModelImpl()
        }
        return mHidAccessModel!!
    }

    fun getDemoHidAccessModel(): HidAccessModel {
        if (mHidAccessModel == null) {
            mHidAccessModel = DemoHidAccessModelImpl()
        }
        return mHidAccessModel!!
    }

    fun getAccessModel(accessProvider : String): AccessModel {
        if (mAccessModel == null) {
            // accessProvider is only consulted while no model is cached; "salto" is the only value
            // that creates one.
            when (accessProvider) {
                "salto" -> mAccessModel = SaltoAccessModelImpl()
            }
        }
        return mAccessModel!!
    }

    /**
     * Built on the first call and then shared by all fragments; it keeps no fragment.
     */
    fun getViewModelFactory( fragment: BaseFragment) : ViewModelFactory {
        // The fragment given on the first call builds the shared factory; fragments passed on
        // later calls are not used.
        if (mViewModelFactory == null) {
            mViewModelFactory = ViewModelFactory(fragment)
        }
        return mViewModelFactory!!
    }

}
