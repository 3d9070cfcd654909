package com.telvito.qyyz.entity;

import org.litepal.crud.LitePalSupport;

/**
 * A frequently asked question with its answer; the list is cached locally with LitePal. open
 * (answer shown) is screen state and is neither stored nor exchanged.
 */
public class ProblemEntity extends LitePalSupport {

    private String problem;
    private String answer;
    /**
     * transient keeps open out of the cache table and the JSON, so every reloaded question starts
     * collapsed.
     */
    private transient boolean open;

    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
