/*
 * Base type for a folder row binding: it holds the row's views as final fields, assigned once in
 * the constructor. A concrete subclass finds these views in the inflated layout, passes them in,
 * and implements setViewModel to push a LibrarySection into them.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvavo.music.viewmodels.library.libraryBean.LibrarySection;

public abstract class AbstractFolderItemBinding extends ViewDataBinding {

    /**
     * The LibrarySection most recently passed to setViewModel, which the subclass reads in
     * executeBindings; it stays null until the first call.
     */
    protected LibrarySection mViewModel;
    public final ImageView icon;
    public final LinearLayout folderContainer;
    public final RelativeLayout folderInfoContainer;
    public final ImageView moreButton;
    public final TextView folderName;
    public final TextView folderInfo;

    /**
     * localFieldCount is the number of observable slots the subclass may register with
     * updateRegistration; FolderItemBinding passes 0.
     */
    protected AbstractFolderItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView icon
        , LinearLayout folderContainer
        , RelativeLayout folderInfoContainer
        , ImageView moreButton
        , TextView folderName
        , TextView folderInfo
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.folderContainer = folderContainer;
        this.folderInfoContainer = folderInfoContainer;
        this.moreButton = moreButton;
        this.folderName = folderName;
        this.folderInfo = folderInfo;
    }
    public abstract void setViewModel(LibrarySection ViewModel);

}
