// Stand-in for MPAndroidChart (com.github.mikephil.charting.components.YAxis).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency axisDependency;
    private boolean inverted;

    public YAxis(AxisDependency position) {
        this.axisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public boolean isInverted() {
        return inverted;
    }

    public void setInverted(boolean enabled) {
        this.inverted = enabled;
    }
}
