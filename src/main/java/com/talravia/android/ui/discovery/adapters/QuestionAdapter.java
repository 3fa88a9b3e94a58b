/*
 * Binds a list of QuestionItem objects into RecyclerView rows inflated from item_questions through
 * data binding, and reports taps as list positions. onCreateViewHolder inflates a binding and
 * hands it to a holder that makes itself the row's click handler. onBindViewHolder stores the
 * row's position as a string tag on the root view and sets the question. On a tap, the holder
 * parses that tag back to an int and passes it to the listener it shares with the adapter.
 */
package com.talravia.android.ui.discovery.adapters;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talravia.android.R;
import com.talravia.android.databinding.QuestionItemBinding;
import com.talravia.android.services.retrofit.model.response.QuestionItem;

import java.util.List;

/**
 * Questions list adapter
 */
public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder> {

    private List<QuestionItem> questions;

    private QuestionClickListener listener;

    public interface QuestionClickListener{

        void onQuestionClick(int index);
    }

    public QuestionAdapter(List<QuestionItem> questions, QuestionClickListener listener){
        this.questions = questions;
        this.listener = listener;
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        QuestionItemBinding binding = DataBindingUtil.inflate((LayoutInflater.from(parent.getContext())),
                R.layout.item_questions, parent, false);

        QuestionViewHolder holder = new QuestionViewHolder(binding.getRoot(), listener);
        // The binding is set after construction, and onBindViewHolder relies on getBinding
        // returning it for every holder made here.
        holder.setBinding(binding);

        return holder;
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {
        QuestionItemBinding binding = holder.getBinding();
        // A string tag lets onClick parse the index back. Rebinding a recycled row overwrites the
        // tag, so position 3 gives tag "3" and a tap on that row reports 3.
        binding.getRoot().setTag("" + position);
        binding.setQuestion(questions.get(position));
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // The questions list must not be null, since size() is called on it directly.
        return questions.size();
    }

    public void setQuestions(List<QuestionItem> questions){
        this.questions = questions;
        // Replacing the list redraws every row, which also refreshes every position tag.
        this.notifyDataSetChanged();
    }

    class QuestionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private QuestionClickListener listener;

        private QuestionItemBinding binding;

        public QuestionViewHolder(View itemView, QuestionClickListener listener) {
            super(itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        public void setBinding(QuestionItemBinding binding) {
            this.binding = binding;
        }

        @Override
        public void onClick(View v) {
            if(listener != null){
                // Reads the tag written in onBindViewHolder. With a null listener, taps are
                // ignored.
                listener.onQuestionClick(Integer.valueOf(((String) v.getTag())));
            }
        }

        public QuestionItemBinding getBinding() {
            return binding;
        }
    }
}
