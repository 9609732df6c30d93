package com.torsatix.app.model;

/**
 * One evaluation to send with addEvaluate; id is the order goods id. Gson writes the fields as
 * the JSON keys.
 */
public class EvaluateCreateModel {
    private String id;
    private String score;
    private String content;
    private String image;

    public EvaluateCreateModel(String id, String score) {
        this.id = id;
        this.score = score;
    }

    public String getScore() {
        return score;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
