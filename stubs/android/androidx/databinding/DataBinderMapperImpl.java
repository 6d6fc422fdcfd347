// Stand-in for the app-level mapper that the data binding compiler generates
// (androidx.databinding.DataBinderMapperImpl), which DataBindingUtil loads.
package androidx.databinding;

/**
 * Merges the app module's mapper, which brings in the mappers of the modules it depends on. Each
 * is loaded by name, so the layouts of a module bind as soon as its mapper is in the build, before
 * the app module's is.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    private static final String[] MODULES = {
        "io.drasalio.drasalio3", "io.drasalio.android.acs", "io.drasalio.android.auth",
        "io.drasalio.android.chat", "io.drasalio.android.core", "io.drasalio.android.documents",
        "io.drasalio.android.newsfeed", "io.drasalio.android.people", "io.drasalio.android.premoving",
        "io.drasalio.android.profile", "io.drasalio.android.services", "io.drasalio.android.space",
        "io.drasalio.android.ticketing", "io.drasalio.android.visitors",
        // the earlier app, built into the same program
        "io.drasalio.drasalio2",
    };

    DataBinderMapperImpl() {
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        for (String module : MODULES) {
            addMapper(module + ".DataBinderMapperImpl");
        }
    }
}
