/*
 * Built through newInstance, which puts the hint in the arguments; onCreateView reads it back, and
 * a tap on send passes this fragment and the typed text to whatever listener setDialogListener
 * last stored.
 */
package com.dalnoren.haima.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dalnoren.haima.R;

/**
 * Comment input for the web page: an EditText showing the hint and a send button that hands the
 * typed text to the listener, then closes the dialog.
 */
public class CommentDialogFragment extends DialogFragment {

    /**
     * Held only in this field, not in the arguments, so a fragment the system recreates has no
     * listener until setDialogListener is called again.
     */
    private CommentDialogSendListener mDialogListener;

    public static CommentDialogFragment newInstance(String hint) {
        CommentDialogFragment fragment = new CommentDialogFragment();
        Bundle args = new Bundle();
        args.putString("hint", hint);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_comment, container, false);
        final EditText editComment = view.findViewById(R.id.edit_dialog_comment);
        // Needs the arguments that newInstance sets.
        editComment.setHint(getArguments().getString("hint"));
        view.findViewById(R.id.btn_dialog_comment_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialogListener != null) {
                    // The text is passed as typed, even when empty, and the dialog closes whether
                    // or not a listener is set.
                    mDialogListener.sendComment(CommentDialogFragment.this, editComment.getText().toString());
                }
                dismiss();
            }
        });
        return view;
    }

    public void setDialogListener(CommentDialogSendListener dialogListener) {
        mDialogListener = dialogListener;
    }

    public interface CommentDialogSendListener {
        void sendComment(CommentDialogFragment fragment, String message);
    }
}
