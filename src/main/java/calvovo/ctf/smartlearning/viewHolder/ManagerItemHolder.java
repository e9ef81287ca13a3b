/*
 * Builds the row view for one node in a tree of stored course and lesson folders and shows how
 * much disk space that folder uses under the app's files directory. createNodeView inflates the
 * row, binds its four fields, chooses the title and expand indicator from the item's mode, and
 * fills in the size text. Tapping remove asks for confirmation; on confirm, removeFolder deletes
 * the same folder that getFolderSize measured and removes the node from the tree. The two path
 * helpers must stay in step so the size shown matches what gets deleted.
 */
package calvovo.ctf.smartlearning.viewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.unnamed.b.atv.model.TreeNode;

import calvovo.ctf.smartlearning.R;
import calvovo.ctf.smartlearning.data.Course;
import calvovo.ctf.smartlearning.data.Lesson;
import calvovo.ctf.smartlearning.util.FileUtil;

import java.io.File;

public class ManagerItemHolder extends TreeNode.BaseNodeViewHolder<ManagerItemHolder.Item> {

    @BindView(R.id.manager_item_expand_indi)
    ImageView expand_indi;
    @BindView(R.id.manager_item_remove_btn)
    ImageButton remove_btn;
    @BindView(R.id.manager_item_name)
    TextView name;
    @BindView(R.id.manager_itme_size)
    TextView size;

    /**
     * Used to inflate the row, build the confirmation dialog and find the files directory.
     */
    private final Context context;

    public ManagerItemHolder(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View createNodeView(final TreeNode node, final Item value) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent and attachToRoot false, so the returned view is not yet attached
        // to anything.
        final View view = inflater.inflate(R.layout.manager_item, null, false);
        // Rebinds the four fields to this newly inflated view, so they always point at the latest
        // row this holder built.
        ButterKnife.bind(this, view);

        // Mode 1 (course) hides the expand indicator and mode 2 (lesson) shows it; any other mode
        // leaves the title and indicator as inflated.
        switch (value.mode) {
            case 1:
                name.setText(value.course.getTitle());
                expand_indi.setVisibility(View.GONE);
                break;
            case 2:
                name.setText(value.lesson.getTitle());
                expand_indi.setVisibility(View.VISIBLE);
                break;
        }

        remove_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // value is captured as final, so the confirmation acts on the item this row was
                // built for.
                new MaterialDialog.Builder(context)
                        .content(R.string.Doyouwanttoclearallcache)
                        .positiveText(R.string.Confirm)
                        .negativeText(R.string.cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                removeFolder(value);
                            }
                        })
                        .show();
            }
        });

        size.setText(getFolderSize(value));

        return view;
    }

    /**
     * Returns the folder size as formatted text, or an empty string for any mode other than 1 or
     * 2. For example, course id 7 measures files/7, and lesson id 3 of course 7 measures
     * files/7/3.
     */
    private String getFolderSize(Item value) {
        File parentDir = context.getFilesDir();
        String result = "";

        switch (value.mode) {
            case 1: //-----Course
                result = FileUtil.humanReadableByteCount(FileUtil.dirSize(new File(parentDir, String.valueOf(value.course.getId()))), true);
                break;
            case 2://-----Lesson
                parentDir = new File(parentDir, String.valueOf(value.lesson.getCourseId()));
                result = FileUtil.humanReadableByteCount(FileUtil.dirSize(new File(parentDir, String.valueOf(value.lesson.getId()))), true);
                break;
            default:
                break;
        }

        return result;
    }

    /**
     * Must build the same paths as getFolderSize. The node is removed even when the mode matches
     * neither case and nothing is deleted.
     */
    private void removeFolder(Item value) {
        File parentDir = context.getFilesDir();

        switch (value.mode) {
            case 1: //-----Course
                FileUtil.deleteFolder(new File(parentDir, String.valueOf(value.course.getId())));
                break;
            case 2://-----Lesson
                parentDir = new File(parentDir, String.valueOf(value.lesson.getCourseId()));
                FileUtil.deleteFolder(new File(parentDir, String.valueOf(value.lesson.getId())));
                break;
            default:
                break;
        }

        // mNode is the tree node held by the base holder for this row.
        getTreeView().removeNode(this.mNode);
    }

    /**
     * Wraps either a Course or a Lesson. The constructor used sets mode and leaves the other
     * reference null, so course may be read only for mode 1 and lesson only for mode 2.
     */
    public static class Item {
        public Course course;
        public Lesson lesson;
        /**
         * 0 matches no case in the switches; both constructors overwrite it.
         */
        public int mode = 0;

        public Item(Course course) {
            this.course = course;
            this.mode = 1;
        }

        public Item(Lesson lesson) {
            this.lesson = lesson;
            this.mode = 2;
        }
    }
}
