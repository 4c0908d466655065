package cn.calnovo.shw.ui.bean;

import java.util.List;

/**
 * The self-help answer of querySelfHelpServiceOne: SelfCustomActivity parses each element of the
 * data array into a DataBean with Gson.
 */
public class SelfCustomBean {

    /**
     * One group: its title (valueone) and its questions.
     */
    public static class DataBean {
        private String valueone;
        private List<ProblemsBean> problems;

        public String getValueone() {
            return valueone;
        }

        public List<ProblemsBean> getProblems() {
            return problems;
        }

        /**
         * One question: its text (valueone) and the id its answer page is loaded by.
         */
        public static class ProblemsBean {
            private String id;
            private String valueone;

            public String getId() {
                return id;
            }

            public String getValueone() {
                return valueone;
            }
        }
    }
}
