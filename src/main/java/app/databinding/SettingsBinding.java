/*
 * Binds a settings card: five clickable text views call a LanguagePresenter, and two rows appear
 * only when their features are enabled. The constructor maps seventeen view slots, hands ten of
 * them to RouteBindingBase, and creates five ClickListeners whose ids select the presenter method
 * in onClick. setRouteInfo sets dirty bit 1 and invalidateAll sets bit 2. executeBindings writes
 * labels and listeners only for bit 2, and row visibility for either bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import app.adapter.BindingAdapters;
import callback.ClickListener;
import ma.dista.R;
import theme.ThemeResolver;
import settings.LanguagePresenter;

public class SettingsBinding extends RouteBindingBase implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Three rows are found by view id rather than by layout tag, and the map puts them in slots
     * 14, 15 and 16 of the array.
     */
    private static final SparseIntArray viewIdMap;

    /**
     * Dirty bits: 1 for a new presenter and 2 for a full rebind, each read and cleared under
     * synchronized(this).
     */
    private long pendingFlags;

    private final CardView cardView;
    private final TextView appSettingsLabel;
    private final TextView exportFolderLabel;
    private final TextView performanceLabel;
    private final TextView batteryLabel;
    private final TextView clearDataLabel;
    private final TextView sendLogsLabel;

    /**
     * Each listener forwards to onClick with a fixed id. They are created once in the constructor
     * and reused by every binding pass.
     */
    private final View.OnClickListener enableListener;
    private final View.OnClickListener exportListener;
    private final View.OnClickListener resetListener;
    private final View.OnClickListener sendLogsListener;
    private final View.OnClickListener checkListener;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.relative_auto_start, 14);
        viewIdMap.put(R.id.relative_battery_optimization, 15);
        viewIdMap.put(R.id.relative_clear_data, 16);
    }

    public SettingsBinding(DataBindingComponent bindingComponent, View view) {
        // Seventeen slots are mapped: slot 0 is the card, and slots 14 to 16 come from viewIdMap.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, includedLayouts, viewIdMap));
    }

    private SettingsBinding(
            DataBindingComponent bindingComponent,
            View view,
            Object[] objects
    ) {
        // Slots 3, 5, 7, 13 and 10 become the five clickable texts, and slots 14, 15, 16, 11 and 8
        // the five rows. The order must match the base constructor's parameters.
        super(bindingComponent, view, 0, (TextView) objects[3], (TextView) objects[5], (TextView) objects[7], (TextView) objects[13], (TextView) objects[10], (RelativeLayout) objects[14], (RelativeLayout) objects[15], (RelativeLayout) objects[16], (RelativeLayout) objects[11], (RelativeLayout) objects[8]);

        this.pendingFlags = -1L;
        this.originText.setTag(null);
        this.destinationText.setTag(null);
        this.distanceText.setTag(null);
        this.durationText.setTag(null);
        this.priceText.setTag(null);
        this.cardView = (CardView) objects[0];
        this.cardView.setTag(null);
        this.appSettingsLabel = (TextView) objects[1];
        this.appSettingsLabel.setTag(null);
        this.exportFolderLabel = (TextView) objects[12];
        this.exportFolderLabel.setTag(null);
        this.performanceLabel = (TextView) objects[2];
        this.performanceLabel.setTag(null);
        this.batteryLabel = (TextView) objects[4];
        this.batteryLabel.setTag(null);
        this.clearDataLabel = (TextView) objects[6];
        this.clearDataLabel.setTag(null);
        this.sendLogsLabel = (TextView) objects[9];
        this.sendLogsLabel.setTag(null);
        this.durationRow.setTag(null);
        this.priceRow.setTag(null);
        this.setRootTag(view);

        // The ids given here must match the cases in onClick: 1 check, 2 enable, 3 reset, 4 send
        // logs, 5 export folder.
        enableListener = new ClickListener(this, 2);
        exportListener = new ClickListener(this, 5);
        resetListener = new ClickListener(this, 3);
        sendLogsListener = new ClickListener(this, 4);
        checkListener = new ClickListener(this, 1);
        // Schedules the first pass with bit 2, so texts and listeners are set before any presenter
        // arrives.
        this.invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, android.view.View callBackArg) {
        LanguagePresenter routeInfo;
        // The presenter is read once into a local and the call is skipped when it is null, so a
        // tap before setRouteInfo does nothing. An id outside 1 to 5 is ignored.
        switch (sourceId) {
            case 1:
                routeInfo = this.routeInfo;
                if ((routeInfo != null ? true : false)) {
                    routeInfo.onCheckClicked();
                }
                break;
            case 2:
                routeInfo = this.routeInfo;
                if ((routeInfo != null ? true : false)) {
                    routeInfo.onEnableClicked();
                }
                break;
            case 3:
                routeInfo = this.routeInfo;
                if ((routeInfo != null ? true : false)) {
                    routeInfo.onResetClicked();
                }
                break;
            case 4:
                routeInfo = this.routeInfo;
                if ((routeInfo != null ? true : false)) {
                    routeInfo.onSendLogsClicked();
                }
                break;
            case 5:
                routeInfo = this.routeInfo;
                if ((routeInfo != null ? true : false)) {
                    routeInfo.onExportFolderClicked();
                }
                break;
        }


    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean variableSet = false;
        // BR.viewModel is the only variable this layout accepts; any other id returns false.
        if (BR.viewModel == variableId) {
            setRouteInfo((LanguagePresenter) object);
            variableSet = true;
        }
        return variableSet;
    }

    @Override
    public void setRouteInfo(LanguagePresenter routeInfo) {
        // Only bit 1 is set, so a new presenter reruns the visibility step but keeps the existing
        // listeners. Those listeners read routeInfo at click time anyway.
        this.routeInfo = routeInfo;
        synchronized (this) {
            this.pendingFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from a setter or invalidateAll until executeBindings takes the bits.
            if (this.pendingFlags != 0L) return true;
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the pending bits with 2, the only bit that makes executeBindings rewrite
            // the labels and click listeners.
            this.pendingFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits in one locked step means a setter running during the pass
        // schedules another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        ThemeResolver routeInfo = this.routeInfo;

        int exportFolderLabelVisibility = 0;
        int sendLogsLabelVisibility = View.VISIBLE;

        // Mask 3 covers both bits, so visibility is recomputed for a new presenter or a full
        // rebind. With a null presenter both features count as disabled, and both rows are hidden.
        long presenterDirtyFlags = 3L & dirtyFlags;
        if (presenterDirtyFlags != 0L) {
            boolean sendLogs = false;
            boolean exportMedia = false;
            if (routeInfo != null) {
                exportMedia = routeInfo.isFeatureEnabled("EXPORT_MEDIA");
                sendLogs = routeInfo.isFeatureEnabled("SEND_APP_LOGS");
            }

            if (presenterDirtyFlags != 0L) {
                if (exportMedia) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            if ((dirtyFlags & 3L) != 0L) {
                if (sendLogs) {
                    dirtyFlags |= 0x8L;

                } else {
                    dirtyFlags |= 0x4L;

                }
            }

            // Rows for features that are not enabled are hidden
            exportFolderLabelVisibility = exportMedia ? View.VISIBLE : View.GONE;
            // Example: EXPORT_MEDIA on and SEND_APP_LOGS off gives durationRow VISIBLE and
            // priceRow GONE.
            if (!sendLogs)
                sendLogsLabelVisibility = View.GONE;
        }


        // This runs for bit 2 alone. The texts are fixed locale keys and the listeners never
        // change, so this work is not repeated for each new presenter.
        if (((dirtyFlags & 0x2L)) != 0L) {

            this.originText.setOnClickListener(this.checkListener);
            // Each text is given to BindingAdapters.setLocaleText as a key, not as display text.
            // The export key is shared by durationText and exportFolderLabel.
            BindingAdapters.setLocaleText(this.originText, "check");
            this.destinationText.setOnClickListener(this.enableListener);
            BindingAdapters.setLocaleText(this.destinationText, "enable");
            this.distanceText.setOnClickListener(this.resetListener);
            BindingAdapters.setLocaleText(this.distanceText, "reset");
            this.durationText.setOnClickListener(this.exportListener);
            BindingAdapters.setLocaleText(this.durationText, "exportDistaFolder");
            this.priceText.setOnClickListener(this.sendLogsListener);
            BindingAdapters.setLocaleText(this.priceText, "sendLogs");
            BindingAdapters.setLocaleText(this.appSettingsLabel, "appSettings");
            BindingAdapters.setLocaleText(this.exportFolderLabel, "exportDistaFolder");
            BindingAdapters.setLocaleText(this.performanceLabel, "forBetterAppPerformance");
            BindingAdapters.setLocaleText(this.batteryLabel, "ignoreBatteryOptimization");
            BindingAdapters.setLocaleText(this.clearDataLabel, "resetAppClearData");
            BindingAdapters.setLocaleText(this.sendLogsLabel, "sendLogsToServer");
        }
        // durationRow follows the export feature and priceRow the send-logs feature. When neither
        // bit in mask 3 is set, the rows keep their current visibility.
        if ((dirtyFlags & 3L) != 0L) {

            this.durationRow.setVisibility(exportFolderLabelVisibility);
            this.priceRow.setVisibility(sendLogsLabelVisibility);
        }
    }

}
