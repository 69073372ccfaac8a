/*
 * Holds the views of a drawer screen: the DrawerLayout, its NavigationView, and nested bindings
 * for the app bar, header, content and two dashboard menus, plus a bindable MelraRaViewModel. A
 * subclass passes every view in through the constructor, and the final fields keep them fixed from
 * then on.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import app.melrara.MelraRaViewModel;

import com.google.android.material.navigation.NavigationView;

public abstract class DrawerBinding extends ViewDataBinding {
	public final ToolbarListBinding appBar;
	public final FrameBinding2 header;
	public final DrawerLayout drawerLayout;
	public final ContainerBinding content;
	public final DashboardMenuBindingBase menuFirst;
	public final DashboardMenuBindingBase menuSecond;
	public final NavigationView navigationView;
	/**
	 * It is protected and marked Bindable, so subclasses write it and the data binding library
	 * exposes it as a variable.
	 */
	@Bindable
	protected MelraRaViewModel viewModel;

	protected DrawerBinding(Object component, View root, int localFieldCount, ToolbarListBinding appBar, FrameBinding2 header, DrawerLayout drawerLayout, ContainerBinding content, DashboardMenuBindingBase menuFirst, DashboardMenuBindingBase menuSecond, NavigationView navigationView) {
		super(component, root, localFieldCount);
		this.appBar = appBar;
		this.header = header;
		this.drawerLayout = drawerLayout;
		this.content = content;
		this.menuFirst = menuFirst;
		this.menuSecond = menuSecond;
		this.navigationView = navigationView;
	}
}
