package ma.dista.fragments.searchfilter;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.BR;
import app.databinding.RecyclerBinding3;
import app.helpers.AndroidHelpers;
import app.search.SearchFilterViewModel;

import base.fragments.BaseDialogFragment;

import ma.dista.R;

/**
 * Dialog that positions itself from the x, y and width values in its arguments and shows a
 * vertical list.
 */
public class DataHolderFragment extends BaseDialogFragment<RecyclerBinding3, SearchFilterViewModel> {

    private Bundle arguments;
    /**
     * The ViewModel associated with this dialog fragment.
     */
    private SearchFilterViewModel viewModel;
    /**
     * The binding for this fragment's layout.
     */
    private RecyclerBinding3 binding;



    /**
     * The RecyclerView of this dialog.
     */
    private RecyclerView recyclerView;


    /**
     * Get the request code associated with this dialog fragment.
     *
     * @return The request code.
     */
    @Override
    public int getRequestCode() {
        // BaseDialogFragment reads this as the view model's binding variable id.
        return BR.viewModel;
    }

    /**
     * Get the layout resource ID associated with this dialog fragment.
     *
     * @return The layout resource ID.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.data_holder_fragment;
    }

    // Not implemented by this dialog.
    @Override
    protected String getScreenTitle() {
        throw new AbstractMethodError();
    }

    /**
     * Create and return the ViewModel associated with this dialog fragment.
     *
     * @return The ViewModel instance.
     */
    @Override
    public SearchFilterViewModel createViewModel() {


        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication()))
                .get(SearchFilterViewModel.class);

    }

    /**
     * Called to create the view hierarchy associated with this dialog fragment.
     *
     * @param inflater           The LayoutInflater to inflate the view.
     * @param container          The parent view to which the fragment's UI should be attached.
     * @param savedInstanceState The previously saved instance state, if any.
     * @return The created view hierarchy's root view.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

                // Arguments are read here because setupDialogWindow, called from onResume, depends
                // on them. If they are absent, that call will throw.
                arguments = getArguments();




        viewModel = createViewModel();
        binding = getViewBinding();
        setupRecyclerView();
        return view;
    }

    /**
     * Set up the dialog window's appearance and behavior.
     */
    private void setupDialogWindow() {
        // Anchoring to the top left makes x and y absolute offsets from that corner.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        // Set the gravity to TOP | LEFT
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;

        // Remove the dim-behind flag
        layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;

        // Show the soft keyboard
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // Set the width and height for the dialog window
        layoutParams.width = arguments.getInt("dialog width");
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT; // Use WRAP_CONTENT for height to adjust based on content

        // Set the window's position based on x and y coordinates
        layoutParams.y = arguments.getInt("ycoordinate");
        layoutParams.x = arguments.getInt("xcoordinate");

        // Apply the layout parameters to the dialog window
        window.setAttributes(layoutParams);
    }

    /**
     * Set up the RecyclerView.
     */
    private void setupRecyclerView() {
        recyclerView = binding.recyclerView;
        // This must run before the adapter is set and after the binding has been obtained in
        // onCreateView.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));


        recyclerView.setAdapter(null);
    }

    /**
     * Called when the dialog fragment is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AndroidHelpers.isNotNull(getDialog())) {
            setupDialogWindow();  // Set up the dialog window
        }
    }


}
