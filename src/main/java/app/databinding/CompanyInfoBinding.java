/*
 * Holds the five text views of a company-info layout and the bindable CompanyInfo they show. A
 * subclass implements setCompanyInfo. Constructor arguments arrive in name, address, phone, email,
 * website order, which differs from the field declarations, so a subclass must pass them in
 * exactly that order.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dataRepository.beans.CompanyInfo;

public abstract class CompanyInfoBinding extends ViewDataBinding {

    public final TextView addressText;

    public final TextView emailText;

    public final TextView nameText;

    public final TextView phoneText;

    public final TextView websiteText;

    @Bindable
    protected CompanyInfo mCompanyInfo;

    protected CompanyInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameText, TextView addressText, TextView phoneText, TextView emailText, TextView websiteText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.addressText = addressText;
        this.phoneText = phoneText;
        this.emailText = emailText;
        this.websiteText = websiteText;
    }

    public abstract void setCompanyInfo(CompanyInfo companyInfo);

}
