/*
 * One question as shown and answered on the device. It holds content fields from the server (stem,
 * issue, tail, option, answer, analysis, type, number) plus state the app sets while the user
 * works: the option list, the right position or positions, the choice and whether it was answered.
 * It is Serializable so a list of questions can travel between screens.
 */
package com.app.skz.bean.question;

import java.io.Serializable;
import java.util.List;

public class QuestionListBean implements Serializable {

    private String id;
    private int type;
    private int number;
    private String stem;
    private String issue;
    private String stemTail;
    private String option;
    private String answer;
    private String analysis;
    /**
     * Kept as an int flag; unlike the fields above it has a setter, so it can change after
     * parsing.
     */
    private int is_collect;
    /**
     * This field and every one below it have setters and can be rewritten at any time after the
     * object is built.
     */
    private List<QuestionOptionBean> questionOptions;
    private int right_position;
    private List<Integer> right_positions;
    private int answers;
    private String choice;
    private boolean isAnswer;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getNumber() {
        return number;
    }

    public String getStem() {
        return stem;
    }

    public String getIssue() {
        return issue;
    }

    public String getStemTail() {
        return stemTail;
    }

    public String getOption() {
        return option;
    }

    public String getAnswer() {
        return answer;
    }

    public String getAnalysis() {
        return analysis;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public List<QuestionOptionBean> getQuestionOptions() {
        return questionOptions;
    }

    public void setQuestionOptions(List<QuestionOptionBean> questionOptions) {
        this.questionOptions = questionOptions;
    }

    public int getRight_position() {
        return right_position;
    }

    public void setRight_position(int right_position) {
        this.right_position = right_position;
    }

    public List<Integer> getRight_positions() {
        return right_positions;
    }

    public void setRight_positions(List<Integer> right_positions) {
        this.right_positions = right_positions;
    }

    public int getAnswers() {
        return answers;
    }

    public void setAnswers(int answers) {
        this.answers = answers;
    }

    public String getChoice() {
        return choice;
    }

    public void setChoice(String choice) {
        this.choice = choice;
    }

    /**
     * Whether the user has answered; getAnswer() is the right answer's letters.
     */
    public boolean isAnswer() {
        return isAnswer;
    }

    /**
     * Sets isAnswer, not the answer string; despite its name it is the counterpart of isAnswer().
     */
    public void setAnswer(boolean isAnswer) {
        this.isAnswer = isAnswer;
    }

}
