/*
 * Describes one screen: call, navigation and call-customer switches, a support number, timing
 * values, a bottom sheet height, a question id, an optional map view and the ordered sections that
 * make it up. It forwards state downwards: action parameters reach each section and, through it,
 * its label and items, and a true selection flag reaches each section and its items.
 */
package dataRepository.backend.coreAPI.configurations.viewConfig;

import java.util.List;

import app.helpers.AndroidHelpers;

public class ViewInfo extends ViewProperties
{
    private boolean disableCall;
    private boolean disableNavigation;
    private String customerCareNo;
    /**
     * Boxed, so it is null until set; unboxing the getter's result into boolean then throws
     * NullPointerException.
     */
    private Boolean isDraggable;
    private String viewInfoName;
    private long reportDurationInMinutes;
    private int paymentQRCodeDuration;
    private boolean enableCallCustomer;
    private String jobDetailsProvider;
    private float bottomSheetHeight;
    private String questionId;
    private List<SectionView> sectionViews;
    private boolean securePIIDataFlag;
    private MapViewInfo mapViewInfo;

    /**
     * Passes MATCH to ViewProperties, as SectionView does.
     */
    public ViewInfo()
    {
        super("MATCH");
    }

    /**
     * Always returns null; ViewConfig.getDummy passes this value into its job slots.
     */
    public static ViewInfo getDummy() { return null; }

    @Override
    public ViewInfo clone()
    {
        // On CloneNotSupportedException the trace is printed and this same object comes back
        // instead of a copy.
        try{
            return  (ViewInfo) super.clone();
        }catch (CloneNotSupportedException e)
        {
            e.printStackTrace();
            return this;
        }
    }

    public float getBottomSheetHeight() {
        return bottomSheetHeight;
    }

    public String getCustomerCareNo() {
        return customerCareNo;
    }

    public Boolean getIsDraggable()
    {
        return isDraggable;
    }

    public String getJobDetailsProvider() {
        return jobDetailsProvider;
    }

    public MapViewInfo getMapViewInfo()
    {
        return mapViewInfo;
    }

    public int getPaymentQRCodeDuration()
    {
        return paymentQRCodeDuration;
    }

    public String getQuestionId() {
        return questionId;
    }

    public long getReportDurationInMinutes()
    {
        return reportDurationInMinutes;
    }

    public List<SectionView> getSectionViews()
    {
        //set actions params to all sub items;
        setActionParams(getActionParams());
        return sectionViews;
    }

    public String getViewInfoName()
    {
        return viewInfoName;
    }

    public boolean isDisableCall() {
        return disableCall;
    }

    public boolean isDisableNavigation() {
        return disableNavigation;
    }

    public boolean isEnableCallCustomer() {
        return enableCallCustomer;
    }

    public boolean isSecurePIIDataFlag() {
        return securePIIDataFlag;
    }

    @Override
    public void setActionParams(final ActionParams actionParams)
    {
        // The first non-null params win. Sections are visited only when the resolved params are
        // non-null, and each keeps params it already had. For example, view params A with sections
        // holding none and B gives A to the first and leaves B, and B's items, on the second.
        ActionParams paramsNew = actionParams;
        if(AndroidHelpers.isNull(getActionParams())) {
            paramsNew = actionParams;
        }else {
            paramsNew = getActionParams();
        }
        super.setActionParams(paramsNew);
        if (AndroidHelpers.isNotEmptyList(sectionViews)) {
            if (AndroidHelpers.isNotNull(paramsNew)) {
                for (SectionView sectionView : sectionViews) {
                    sectionView.setActionParams(paramsNew);
                }
            }
        }
    }

    public void setCustomerCareNo(String customerCareNo)
    {
        this.customerCareNo = customerCareNo;
    }

    public void setDisableCall(boolean disableCall) {
        this.disableCall = disableCall;
    }

    public void setDisableNavigation(boolean disableNavigation) {
        this.disableNavigation = disableNavigation;
    }

    public void setEnableCallCustomer(final boolean enableCallCustomer) {
        this.enableCallCustomer = enableCallCustomer;
    }

    public void setJobDetailsProvider(String jobDetailsProvider)
    {
        this.jobDetailsProvider = jobDetailsProvider;
    }

    public void setMapViewInfo(MapViewInfo mapViewInfo)
    {
        this.mapViewInfo = mapViewInfo;
    }

    public void setPaymentQRCodeDuration(int paymentQRCodeDuration)
    {
        this.paymentQRCodeDuration = paymentQRCodeDuration;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setReportDurationInMinutes(long reportDurationInMinutes)
    {
        this.reportDurationInMinutes = reportDurationInMinutes;
    }

    public void setSectionViews(List<SectionView> sectionViews)
    {
        this.sectionViews = sectionViews;
    }

    public void setSecurePIIDataFlag(boolean securePIIDataFlag) {
        this.securePIIDataFlag = securePIIDataFlag;
    }

    @Override
    public void setSelected(boolean selected)
    {
        super.setSelected(selected);
        // Only true spreads to the sections, which spread it to their items; false changes just
        // this view.
        if(selected && AndroidHelpers.isNotEmptyList(sectionViews)) {
            for (final SectionView sectionView : sectionViews) {
                sectionView.setSelected(true);
            }
        }
    }

    public void setViewInfoName(String viewInfoName)
    {
        this.viewInfoName = viewInfoName;
    }
}
