package com.lorvaria.cleaner.module.home.index.bean;

/** Data of the home page the server sends; here the phone-speed task a web page offers. */
public class HomeDataBean {

    /** A task the user finishes on a web page (e.g. speed up the phone) and is rewarded for. */
    public static class PhoneSpeedTask {
        private int id;
        private String title;
        private PhoneSpeedTaskValue phoneSpeedTaskValue;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public PhoneSpeedTaskValue getPhoneSpeedTaskValue() {
            return phoneSpeedTaskValue;
        }

        public void setPhoneSpeedTaskValue(PhoneSpeedTaskValue phoneSpeedTaskValue) {
            this.phoneSpeedTaskValue = phoneSpeedTaskValue;
        }

        /** The task's state: shown to the user already, reward taken. */
        public static class PhoneSpeedTaskValue {
            private boolean showEd;
            private boolean harvest;

            public boolean isShowEd() {
                return showEd;
            }

            public void setShowEd(boolean showEd) {
                this.showEd = showEd;
            }

            public boolean isHarvest() {
                return harvest;
            }

            public void setHarvest(boolean harvest) {
                this.harvest = harvest;
            }
        }
    }
}
