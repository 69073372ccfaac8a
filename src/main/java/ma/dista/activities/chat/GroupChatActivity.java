package ma.dista.activities.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.BR;
import app.chat.ChatConfig;
import app.chat.GroupChatAdapter;
import app.chat.GroupChatNavigator;
import app.chat.GroupChatViewModel;
import app.databinding.SearchBarBinding;
import app.helpers.AndroidHelpers;

import intentFactory.IntentFactory;

import ma.dista.R;
import ma.dista.activities.navigation.NavigationActivity;

import utils.BaseApplication;

/**
 * A chat room: a job's legacy chat or a group chat (the config carries a chat id). Messages come
 * live from the chat path of the ChatConfig; the input row sends new ones. Back returns to the
 * parent intent when one was given.
 */
public class GroupChatActivity extends NavigationActivity<SearchBarBinding, GroupChatViewModel> implements GroupChatNavigator {

    private static final String EXTRA_CHAT_CONFIG = "group_chat_extras";

    private static final String EXTRA_CHAT_TYPE = "chatType";

    private GroupChatViewModel viewModel;

    private ChatConfig chatConfig;

    private String chatType;

    public static Intent getStartIntent(Context context, ChatConfig chatConfig) {
        return getStartIntent(context, chatConfig, null);
    }

    public static Intent getStartIntent(Context context, ChatConfig chatConfig, Intent parentIntent) {
        Intent intent = IntentFactory.INSTANCE.getIntent(context, GroupChatActivity.class, parentIntent);
        intent.putExtra(EXTRA_CHAT_CONFIG, chatConfig);
        return intent;
    }

    @Override
    protected String getScreenName() {
        return "GROUP_CHAT_SCREEN";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_chat;
    }

    @Override
    protected int getViewModelVariableId() {
        return BR.groupChatViewModel;
    }

    @Override
    protected GroupChatViewModel createViewModel() {
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()))
                .get(GroupChatViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(BaseApplication.getLanguageValueFromKey("chat"));
        chatConfig = (ChatConfig) getIntent().getSerializableExtra(EXTRA_CHAT_CONFIG);
        if (chatConfig == null) {
            finish();
            return;
        }
        // A chat id means a group chat; without one (and without an explicit type) it is the
        // job's legacy chat.
        chatType = getIntent().getStringExtra(EXTRA_CHAT_TYPE);
        if (AndroidHelpers.isNullOrBlankString(chatType))
            chatType = AndroidHelpers.isNotEmptyString(chatConfig.getGroupId()) ? "GROUP_CHAT" : "LEGACY_CHAT";

        viewModel = createViewModel();
        viewModel.setNavigator(this);

        SearchBarBinding binding = getBinding();
        // The binding sets its own listeners on the first pass; it runs now so the send listener
        // below stays.
        binding.executePendingBindings();
        GroupChatAdapter adapter = new GroupChatAdapter(chatConfig.getSenderId(), chatConfig.getGroupId());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setStackFromEnd(true);
        binding.resultsList.setLayoutManager(layoutManager);
        binding.resultsList.setAdapter(adapter);
        viewModel.getGroupChats(chatConfig, chatType).observe(this, messages -> {
            adapter.setMessages(messages);
            if (adapter.getItemCount() > 0) binding.resultsList.scrollToPosition(adapter.getItemCount() - 1);
        });
        binding.searchIcon.setOnClickListener(v -> {
            String message = String.valueOf(binding.searchInput.getText()).trim();
            if (message.isEmpty()) return;
            viewModel.sendChatMessage(chatConfig, message, chatType);
            binding.searchInput.setText(null);
        });
    }

    @Override
    public void navigateBack() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (viewModel != null) viewModel.stopListening();
        super.onDestroy();
    }
}
