/*
 * Request body for measures/submit. It holds the list of per-question results plus the finished,
 * retest, question-count and grade values.
 */
package com.cynevel.android.planet.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc 提交题目集合
 */
public class Answer implements Serializable {

    /*** 是否完成 **/
    public boolean isFinished;

    public int measureNum = 0;

    public boolean reTest;

    /**
     * Starts as an empty list, so callers can add results without a null check.
     */
    public List<AnswerResult> result = new ArrayList<>();

    public int grades;

    public Answer() {
    }

    /**
     * Sets only grades; every other field keeps its default of false, 0 or an empty list.
     */
    public Answer(int grades) {
        this.grades = grades;
    }

    /**
     * @desc 提交题目结果
     */
    public static class AnswerResult implements Serializable {
        /**
         * 题目id
         */
        public String id;
        /**
         * 问题记录
         */
        public String type;
        /**
         * 点赞状态
         */
        public int like;

        //进行用户特征计算时 所需信息 start

        /**
         * 屏幕宽度比例
         **/
        public float x;

        /**
         * 屏幕高度比例
         **/
        public float y;

        //进行用户特征计算时 所需信息 end

        @Override
        public String toString() {
            // Leaves out x and y, so logged output shows only id, type and like.
            return "AnswerResult{" +
                    "id='" + id + '\'' +
                    ", type='" + type + '\'' +
                    ", like=" + like +
                    '}';
        }
    }
}
