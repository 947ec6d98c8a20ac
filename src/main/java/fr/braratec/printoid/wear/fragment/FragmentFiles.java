/*
 * Lists only the "machinecode" files received from the paired device, sorts them by the method set
 * earlier, and opens a details screen for the tapped file. setFiles filters and sorts the data and
 * then gives the filtered list to the adapter. Data given before the view exists is stored and
 * replayed by onViewCreated. A tap starts FileDetailsActivity from the host activity, and the host
 * is expected to hand the result to onFileResult. onFileResult forwards the chosen action and the
 * file's name, origin and path to the paired device.
 */
package fr.braratec.printoid.wear.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.wearable.view.WearableListView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fr.braratec.printoid.wear.MainWearActivity;
import fr.braratec.printoid.wear.R;
import fr.braratec.printoid.wear.activity.FileDetailsActivity;
import fr.braratec.printoid.wear.api.Api;
import fr.braratec.printoid.wear.api.FileDetails;
import fr.braratec.printoid.wear.config.AppConfig;
import fr.braratec.printoid.wear.ui.ThemeManager;
import fr.braratec.printoid.wearlibrary.specific.WearMessagePath;
import fr.braratec.printoid.wearlibrary.specific.WearMessageSender;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FragmentFiles extends FragmentWear implements WearableListView.ClickListener, WearableListView.OnScrollListener, WearMessagePath {

    private MainWearActivity        mParent;

    private ViewGroup               mContainer;

    private FilesAdapter            mAdapter;
    private WearableListView        mListView;

    private TextView                mTvNoFile;

    private View                    mHeader;

    /**
     * Holds only the filtered and sorted files. This is the same object the adapter shows, so
     * positions from onClick index into it directly.
     */
    private ArrayList<FileDetails>  mFilesArray = new ArrayList<>(0);

    private String                  mPrinterState;

    /**
     * Read by sort each time setFiles runs with a non-empty result while the view exists.
     */
    private AppConfig.SortMethod    mSortMethod;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mParent = (MainWearActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.wear_fragment_files, container, false);

        mContainer  = v.findViewById(R.id.container);
        mListView   = v.findViewById(R.id.wearable_list);
        mTvNoFile   = v.findViewById(R.id.tv_no_file);
        mHeader     = v.findViewById(R.id.header);

        // The adapter starts empty so the list has an adapter at its first layout. setFiles later
        // passes in the filtered list.
        mAdapter    = new FilesAdapter(getActivity(), new ArrayList<FileDetails>(0));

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

        // Passes the stored list back through setFiles. Filtering an already-filtered list again
        // leaves it unchanged, so the replay is harmless.
        if (!mFilesArray.isEmpty()) {
            setFiles(mFilesArray);
        }

        if (!TextUtils.isEmpty(mPrinterState)) {
            setPrinterState(mPrinterState);
        }

        ThemeManager.applyTheme(getActivity(), mContainer, mParent.getThemeIndex());
    }


    /**
     * Only stores the method. The current list is not re-sorted until the next setFiles call.
     */
    public void setSortMethod(AppConfig.SortMethod sortMethod) {
        mSortMethod = sortMethod;
    }


    @Override
    public void onClick(WearableListView.ViewHolder v) {
        // The tag is the position bound by FilesAdapter. It is valid here because the adapter and
        // mFilesArray are the same sorted list.
        Integer tag     = (Integer) v.itemView.getTag();
        FileDetails file = mFilesArray.get(tag);

        Intent intent = new Intent(getActivity(), FileDetailsActivity.class);
        intent.putExtra(WEAR_FILES_FILE, file);
        // The current printer state goes to the details screen under the literal key "state".
        intent.putExtra("state", mPrinterState);

        // Started from the activity rather than this fragment, so the result
        // reaches the activity. onFileResult expects to be handed it from there.
        getActivity().startActivityForResult(intent, FileDetailsActivity.FILE_DETAILS_ACTIVITY_CODE);
    }

    @Override
    public void onTopEmptyRegionClick() {}

    @Override public void onScroll(int i) {}
    @Override public void onScrollStateChanged(int i) {}
    @Override public void onCentralPositionChanged(int i) {}

    @Override
    public void onAbsoluteScrollChange(int scroll) {
        // A scroll of 40 moves the header up 40 px. A negative scroll is clamped to 0, so the
        // header stays at or above its rest position.
        float newTranslation = Math.min(-scroll, 0);
        mHeader.setTranslationY(newTranslation);
    }


    @Override
    public void setPrinterState(@NonNull String state) {
        // Only the state is stored. onClick passes it on to the details screen.
        mPrinterState = state;

        if (isAdded() || mListView == null) return;
    }


    public void setFiles(@NonNull ArrayList<FileDetails> files) {

        // A new list is built, so the caller's list is never changed. Only entries whose type
        // equals "machinecode" exactly are kept; a null type is skipped without error. For
        // example, entries typed machinecode, stl and machinecode yield two items in their
        // original order.
        mFilesArray = new ArrayList<>();
        for (FileDetails f : files) {
            if ("machinecode".equals(f.getType()))
                mFilesArray.add(f);
        }

        // Filtering happens even while detached, so the stored list is already filtered when
        // onViewCreated replays it.
        if (!isAdded() || mListView == null) return;

        if (mFilesArray.isEmpty()) {
            mTvNoFile.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }
        else {
            mTvNoFile.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);

            // Sorts mFilesArray in place before the adapter receives it, so adapter positions
            // match the lookup in onClick.
            sort(mSortMethod, mFilesArray);

            if (mAdapter == null) {
                mAdapter = new FilesAdapter(getActivity(), mFilesArray);
            }
            else {
                mAdapter.setFiles(mFilesArray);
            }

            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Shows each file's name and its size as formatted by Api.toMBGB, and tags each row with its
     * position.
     */
    private final class FilesAdapter extends WearableListView.Adapter {

        private ArrayList<FileDetails> mFiles;
        private final LayoutInflater mInflater;

        FilesAdapter(Context context, ArrayList<FileDetails> dataset) {
            mInflater = LayoutInflater.from(context);
            mFiles = dataset;
        }

        @Override
        public WearableListView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(mInflater.inflate(R.layout.wear_list_file_item, parent, false));
        }

        @Override
        public void onBindViewHolder(WearableListView.ViewHolder holder, int position) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.name.setText(mFiles.get(position).getName());
            itemHolder.size.setText(Api.toMBGB(mFiles.get(position).getSize()));
            holder.itemView.setTag(position);
        }

        @Override
        public int getItemCount() {
            return mFiles.size();
        }

        private void setFiles(ArrayList<FileDetails> files) {
            mFiles = files;
        }

        class ItemViewHolder extends WearableListView.ViewHolder {
            private TextView name;
            private TextView size;
            ItemViewHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.name);
                size = itemView.findViewById(R.id.size);
            }
        }
    }


    /**
     * Acts only when the result is OK and the extras hold a non-empty action and a file. In any
     * other case nothing is sent.
     */
    public void onFileResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            String action = data.getExtras().getString(WEAR_FILES_ACTION);
            FileDetails file = (FileDetails) data.getExtras().getSerializable(WEAR_FILES_FILE);

            if (!TextUtils.isEmpty(action) && file != null) {
                WearMessageSender.sendFileMessage(mParent.getMessenger(), action, file.getName(), file.getOrigin(), file.getPath());
            }
        }
    }


    /**
     * Utils
     */

    private void sort(AppConfig.SortMethod method, List<FileDetails> list) {
        // Maps each listed SortMethod to one comparator. A value with no case here leaves the list
        // in its filtered order.
        switch (method) {
            case ALPHABETICAL:          sortNameAscending(list);            break;
            case ALPHABETICAL_INVERTED: sortNameDescending(list);           break;
            case NEWEST_FIRST:          sortDateNewestFirst(list);          break;
            case OLDEST_FIRST:          sortDateOldestFirst(list);          break;
            case SHORTEST_FIRST:        sortPrintTimeShortestFirst(list);   break;
            case LONGEST_FIRST:         sortPrintTimeLongestFirst(list);    break;
            case MOST_SUCCESS:          sortMostSuccessFirst(list);         break;
            case LESS_SUCCESS:          sortLessSuccessFirst(list);         break;
        }
    }

    /**
     * Compares names ignoring case, so "a.gcode" and "A.gcode" are equal, and "b.gcode" comes
     * after "A.gcode".
     */
    private void sortNameAscending(List<FileDetails> list) {
        Collections.sort(list, new Comparator<FileDetails>() {
            @Override
            public int compare(FileDetails f1, FileDetails f2) {
                return f1.getName().compareToIgnoreCase(f2.getName());
            }
        });
    }

    private void sortNameDescending(List<FileDetails> list) {
        Collections.sort(list, new Comparator<FileDetails>() {
            @Override
            public int compare(FileDetails f1, FileDetails f2) {
                // Negating the ascending comparison reverses the order to Z first.
                return -f1.getName().compareToIgnoreCase(f2.getName());
            }
        });
    }

    private void sortDateNewestFirst(List<FileDetails> list) {
        Collections.sort(list, new Comparator<FileDetails>() {
            @Override
            public int compare(FileDetails f1, FileDetails f2) {
                // The date difference is cast to int and only its sign is used. With dates 200 and
                // 100 the result is 100, which returns -1, so the newer file goes first.
                int result = (int) (f1.getDate() - f2.getDate());
                return result > 0 ? -1 : result < 0 ? 1 : 0;
            }
        });
    }

    private void sortDateOldestFirst(List<FileDetails> list) {
        Collections.sort(list, new Comparator<FileDetails>() {
            @Override
            public int compare(FileDetails f1, FileDetails f2) {
                int result = (int) (f1.getDate() - f2.getDate());
                // Uses the same sign test with the results swapped, so the smallest date comes
                // first.
                return result < 0 ? -1 : result > 0 ? 1 : 0;
            }
        });
    }

    private void sortPrintTimeLongestFirst(List<FileDetails> list) {
        Collections.sort(list, new Comparator<FileDetails>() {
            @Override
            public int compare(FileDetails f1, FileDetails f2) {
                // Only the sign of the difference matters. A longer estimated print time returns
                // -1 and therefore sorts earlier.
                int result = f1.getEstimatedPrintTime() - f2.getEstimatedPrintTime();
                return result > 0 ? -1 : result < 0 ? 1 : 0;
            }
        });
    }

    private void sortPrintTimeShortestFirst(List<FileDetails> list) {
        Collections.sort(list, new Comparator<FileDetails>() {
            @Override
            public int compare(FileDetails f1, FileDetails f2) {
                // A shorter estimated print time returns -1 and sorts earlier.
                int result = f1.getEstimatedPrintTime() - f2.getEstimatedPrintTime();
                return result < 0 ? -1 : result > 0 ? 1 : 0;
            }
        });
    }

    private void sortMostSuccessFirst(List<FileDetails> list) {
        Collections.sort(list, new Comparator<FileDetails>() {
            @Override
            public int compare(FileDetails f1, FileDetails f2) {
                // With ratios 0.9 and 0.5 the result is 0.4, which returns -1, so the higher ratio
                // leads. Equal ratios return 0, and Collections.sort is stable, so those files
                // keep their relative order.
                float result = f1.getSuccessRatio() - f2.getSuccessRatio();
                return result > 0 ? -1 : result < 0 ? 1 : 0;
            }
        });
    }

    private void sortLessSuccessFirst(List<FileDetails> list) {
        Collections.sort(list, new Comparator<FileDetails>() {
            @Override
            public int compare(FileDetails f1, FileDetails f2) {
                float result = f1.getSuccessRatio() - f2.getSuccessRatio();
                // The sign test is reversed, so the lowest success ratio comes first.
                return result < 0 ? -1 : result > 0 ? 1 : 0;
            }
        });
    }
}
