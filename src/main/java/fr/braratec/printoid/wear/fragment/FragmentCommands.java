/*
 * Lists the commands handed to setCommands in a wear list and sends the tapped one to the paired
 * device. Commands and printer state that arrive before the view exists are kept in fields, and
 * onViewCreated replays them once the list is built. A tap vibrates and finds the command from the
 * position stored as the row's tag. It then hands the send to CommandExecutor and opens a success
 * confirmation screen. Scrolling moves the header up with the list but never below its resting
 * place.
 */
package fr.braratec.printoid.wear.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.wearable.activity.ConfirmationActivity;
import android.support.wearable.view.WearableListView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fr.braratec.printoid.wear.MainWearActivity;
import fr.braratec.printoid.wear.R;
import fr.braratec.printoid.wear.api.CommandExecutor;
import fr.braratec.printoid.wear.config.Command;
import fr.braratec.printoid.wear.tool.Vibration;
import fr.braratec.printoid.wear.ui.ThemeManager;
import fr.braratec.printoid.wearlibrary.specific.WearMessagePath;
import fr.braratec.printoid.wearlibrary.specific.WearMessageSender;

import java.util.ArrayList;
import java.util.Locale;

public class FragmentCommands extends FragmentWear implements WearableListView.ClickListener, WearableListView.OnScrollListener, WearMessagePath {

    private MainWearActivity    mParent;

    private ViewGroup           mContainer;

    private CommandsAdapter     mAdapter;
    private WearableListView    mListView;

    private TextView mTvNoCommand;

    private View                mHeader;

    /**
     * Starts as an empty list, so the isEmpty check in onViewCreated needs no null test.
     * setCommands replaces this field with the caller's own list object rather than a copy.
     */
    private ArrayList<Command>  mCommandsArray = new ArrayList<>(0);

    private Vibration           mVibration;

    /**
     * Last value given to setPrinterState, kept so that onViewCreated can replay it.
     */
    private String              mPrinterState;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast requires the host to be a MainWearActivity, which supplies the messenger used
        // by onClick and the theme index used by onViewCreated.
        mParent     = (MainWearActivity) getActivity();
        mVibration  = new Vibration(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.wear_fragment_commands, container, false);

        mContainer  = v.findViewById(R.id.container);
        mListView   = v.findViewById(R.id.wearable_list);
        mTvNoCommand = v.findViewById(R.id.tv_no_commands);
        mHeader     = v.findViewById(R.id.header);

        // The adapter starts with an empty list so the list view has an adapter from its first
        // layout. setCommands later swaps in the real data.
        mAdapter    = new CommandsAdapter(getActivity(), new ArrayList<Command>(0));

        mListView.setAdapter(mAdapter);
        mListView.setHasFixedSize(true);
        mListView.setGreedyTouchMode(true);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        mListView.setClickListener(this);
        mListView.addOnScrollListener(this);

        // Replays commands that arrived before the view existed, because setCommands returned
        // early at that time.
        if (!mCommandsArray.isEmpty()) {
            setCommands(mCommandsArray);
        }

        if (!TextUtils.isEmpty(mPrinterState)) {
            setPrinterState(mPrinterState);
        }

        ThemeManager.applyTheme(getActivity(), mContainer, mParent.getThemeIndex());
    }


    @Override
    public void onClick(WearableListView.ViewHolder v) {
        mVibration.normal();

        // The tag is the adapter position set in onBindViewHolder. The adapter and mCommandsArray
        // hold the same list object after setCommands, so this index selects the tapped command.
        Integer tag = (Integer) v.itemView.getTag();
        final Command command = mCommandsArray.get(tag);

        // The command is final so the Runnable can capture it. The message carries the command
        // text and the ordinal of its type, so reordering the type enum changes what is sent.
        CommandExecutor.execute(new Runnable() {
            @Override
            public void run() {
                WearMessageSender.sendCustomCommandMessage(mParent.getMessenger(),
                        command.command,
                        command.type.ordinal());
            }
        });

        // display recall
        Intent intent = new Intent(getActivity(), ConfirmationActivity.class);
        intent.putExtra(ConfirmationActivity.EXTRA_ANIMATION_TYPE, ConfirmationActivity.SUCCESS_ANIMATION);
        // The confirmation text is the command_sent string formatted with the type's enum name.
        intent.putExtra(ConfirmationActivity.EXTRA_MESSAGE, getString(R.string.command_sent, command.type.name()));
        startActivity(intent);
    }


    @Override
    public void onTopEmptyRegionClick() {

    }

    @Override public void onScroll(int i) {}
    @Override public void onScrollStateChanged(int i) {}
    @Override public void onCentralPositionChanged(int i) {}

    @Override
    public void onAbsoluteScrollChange(int scroll) {
        // A scroll of 40 gives a translation of -40, so the header rises 40 px. A negative scroll
        // is clamped to 0, so the header never drops below its resting place.
        float newTranslation = Math.min(-scroll, 0);
        mHeader.setTranslationY(newTranslation);
    }


    @Override
    public void setPrinterState(@NonNull String state) {
        // Only the state is stored. No view in this fragment changes with it.
        mPrinterState = state;

        if (isAdded() || mListView == null) return;
    }


    public void setCommands(@NonNull ArrayList<Command> commands) {
        mCommandsArray = commands;

        // When the fragment is detached or has no view yet, only the list is kept. onViewCreated
        // calls this method again later.
        if (!isAdded() || mListView == null) return;

        // An empty list hides the list view and shows the no-command text, and the adapter is left
        // as it was.
        if (mCommandsArray.isEmpty()) {
            mTvNoCommand.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }
        else {
            mTvNoCommand.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);

            // The adapter is normally already built in onCreateView. When it is, the same list
            // object is passed in and a full refresh follows.
            if (mAdapter == null) {
                mAdapter = new CommandsAdapter(getActivity(), mCommandsArray);
            }
            else {
                mAdapter.setCommands(mCommandsArray);
            }

            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Binds each Command's name and type label into a row and tags the row with its position,
     * which onClick reads back.
     */
    private final class CommandsAdapter extends WearableListView.Adapter {

        private ArrayList<Command> mCommands;
        private final LayoutInflater mInflater;

        CommandsAdapter(Context context, ArrayList<Command> dataset) {
            mInflater = LayoutInflater.from(context);
            mCommands = dataset;
        }

        @Override
        public WearableListView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(mInflater.inflate(R.layout.wear_list_command_item, parent, false));
        }

        @Override
        public void onBindViewHolder(WearableListView.ViewHolder holder, int position) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.name.setText(mCommands.get(position).name);
            // The type label is the command_type string formatted with the enum name, using the
            // default locale.
            itemHolder.type.setText(String.format(Locale.getDefault(), mParent.getString(R.string.command_type), mCommands.get(position).type.name()));
            holder.itemView.setTag(position);
        }

        @Override
        public int getItemCount() {
            return mCommands.size();
        }

        private void setCommands(ArrayList<Command> commands) {
            mCommands = commands;
        }

        class ItemViewHolder extends WearableListView.ViewHolder {
            private TextView name;
            private TextView type;
            ItemViewHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.name);
                type = itemView.findViewById(R.id.type);
            }
        }
    }
}
