/*
 * Shows one list for the student picked in the host activity, chosen by the kind argument set in
 * newInstance. Each kind calls its own API request through BaseFragment.load and hands the body,
 * or an empty list when it is null, to that kind's adapter via CommonUtils.showList. Tapping a
 * subject asks the host, through onFragmentAttach, to show a new instance with KIND_SUB_CHAPTERS
 * and that subject's id. Tapping a text book or an announcement opens an alert with its details.
 * Any kind value not matched is shown as announcements.
 */
package com.drarevel.school.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.drarevel.school.R;
import com.drarevel.school.adapter.ElearningAnouncementAdapter;
import com.drarevel.school.adapter.SubChapterMasterDetailsElearningAdopter;
import com.drarevel.school.adapter.SubjectListElearningAdapter;
import com.drarevel.school.adapter.TextBookAdapter;
import com.drarevel.school.interfaces.FragmentListner;
import com.drarevel.school.modal.StudentListPOJO;
import com.drarevel.school.network.ApiClient;
import com.drarevel.school.network.ApiInterface;
import com.drarevel.school.utils.CommonUtils;

import java.util.ArrayList;

/**
 * One e-learning list of the chosen student: subjects (a tap opens the subject's sub-chapters),
 * a subject's sub-chapters, text books or announcements (a tap shows the details).
 */
public class ElearningListFragment extends BaseFragment {

    public static final String TAG = ElearningListFragment.class.getSimpleName();
    /**
     * ElearningFragment creates the first three kinds; KIND_SUB_CHAPTERS is made only from a
     * subject tap, which supplies a real subject id.
     */
    static final int KIND_SUBJECTS = 0;
    static final int KIND_TEXT_BOOKS = 1;
    static final int KIND_ANNOUNCEMENTS = 2;
    static final int KIND_SUB_CHAPTERS = 3;
    private static final String ARG_KIND = "kind";
    private static final String ARG_SUBJECT_ID = "subjectId";

    private FragmentListner fragmentListner;

    /**
     * Kind and subject id are kept in the arguments Bundle, so a fragment re-created by the system
     * rebuilds the same list.
     */
    static ElearningListFragment newInstance(int kind, int subjectId) {
        Bundle args = new Bundle();
        args.putInt(ARG_KIND, kind);
        args.putInt(ARG_SUBJECT_ID, subjectId);
        ElearningListFragment fragment = new ElearningListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement FragmentListner, both for the student data and for
        // onFragmentAttach.
        fragmentListner = (FragmentListner) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_class_parent, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The stored title position must be a valid index into the host's student list, or get
        // throws.
        StudentListPOJO.Datum student = fragmentListner.getStudentList()
                .get(fragmentListner.getAppPreferenceHelper().getTopTitlePosition());
        ApiInterface api = new ApiClient().getClient();
        // requireArguments throws IllegalStateException if the fragment was created without
        // newInstance.
        switch (requireArguments().getInt(ARG_KIND)) {
            case KIND_SUBJECTS:
                // The tap reads the body list directly; when the body is null the adapter has no
                // rows, so no tap reaches it.
                load(api.getSubjectMasterDetailsforParent(student.getAcademicId(), student.getBranchId(),
                        student.getClassId(), "GET", student.getOrgId(), 0), subjects ->
                        CommonUtils.showList(view, new SubjectListElearningAdapter(getActivity(),
                                subjects == null ? new ArrayList<>() : subjects,
                                pos -> fragmentListner.onFragmentAttach(
                                        newInstance(KIND_SUB_CHAPTERS, subjects.get(pos).getSubject_Id()), TAG))));
                break;
            case KIND_SUB_CHAPTERS:
                // The subject id comes from this fragment's arguments and the class id from the
                // selected student.
                load(api.getSubChapters(requireArguments().getInt(ARG_SUBJECT_ID), student.getClassId()), chapters ->
                        CommonUtils.showList(view, new SubChapterMasterDetailsElearningAdopter(getActivity(),
                                chapters == null ? new ArrayList<>() : chapters)));
                break;
            case KIND_TEXT_BOOKS:
                // The detail text fills the text_book_details resource with subject name, author
                // and publisher, in that order.
                load(api.getTextBooks(student.getClassId()), books ->
                        CommonUtils.showList(view, new TextBookAdapter(getActivity(),
                                books == null ? new ArrayList<>() : books,
                                pos -> showDetails(books.get(pos).getTextBookName(), getString(R.string.text_book_details,
                                        books.get(pos).getSubject_Name(), books.get(pos).getAuthor(), books.get(pos).getPublisher())))));
                break;
            default:
                // The announcement body is HTML, so it goes through CommonUtils.fromHtml before
                // the dialog shows it.
                load(api.getElearningAnnouncements(student.getClassId(), student.getSectionId()), items ->
                        CommonUtils.showList(view, new ElearningAnouncementAdapter(getActivity(),
                                items == null ? new ArrayList<>() : items,
                                pos -> showDetails(items.get(pos).getMsg_Subject(), CommonUtils.fromHtml(items.get(pos).getMessage())))));
        }
    }

    /**
     * The positive button has a null listener, so OK just dismisses the dialog.
     */
    private void showDetails(String title, CharSequence details) {
        new AlertDialog.Builder(requireContext()).setTitle(title).setMessage(details)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
