/*
 * Carries a risk evaluation's outcome and moves it through an Android Parcel as one tree. The top
 * object writes the four result lines with writeParcelable and the chosen RiskLevel the same way.
 * It then writes the RiskLevel list and the Allocation plan list as typed lists, and finally
 * fundGroupId; its Parcel constructor reads them back in that order. Expression, ViewPoint,
 * Mobility and RiskPreference share one shape (a name, a content string and a nested Popup), but
 * each Popup is its own class with different fields, so the four lines cannot be swapped for one
 * another.
 */
package com.talravia.android.services.retrofit.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.talravia.android.services.retrofit.model.AssetSummary;
import com.talravia.android.services.retrofit.model.FundDetail;
import com.talravia.android.services.retrofit.model.RiskLevel;

import java.util.List;

/**
 * Result of a risk evaluation: the four result lines (risk type, viewpoint, liquidity, risk
 * preference) with their pop-ups, the risk level, every level (1 first) with its expected annual
 * return, the fund group that fits it and that group's allocation.
 */
public class RiskLevelResponse implements Parcelable {
    /**
     * Each of the four result lines is a separate type even though each holds a name, content and
     * popup, because each popup carries different data. A line that was never set stays null, and
     * the getters return it as stored.
     */
    private Expression expression;
    private ViewPoint viewpoint;
    private Mobility mobility;
    private RiskPreference riskPreference;
    private RiskLevel riskLevel;
    /**
     * Typed lists are written without a class name per item, so the reader supplies
     * RiskLevel.CREATOR and AssetSummary.Allocation.CREATOR, and every element must be exactly
     * that type.
     */
    private List<RiskLevel> riskLevelList;
    private List<AssetSummary.Allocation> planList;
    private String fundGroupId;

    public static final Creator<RiskLevelResponse> CREATOR = new Creator<RiskLevelResponse>() {
        @Override
        public RiskLevelResponse createFromParcel(Parcel in) {
            return new RiskLevelResponse(in);
        }

        @Override
        public RiskLevelResponse[] newArray(int size) {
            return new RiskLevelResponse[size];
        }
    };

    public RiskLevelResponse() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: the four lines, riskLevel, the two lists,
     * then fundGroupId. A new field must go at the same position on both sides; a mismatch shifts
     * every later read and can fail while unparcelling.
     */
    protected RiskLevelResponse(Parcel in) {
        // readParcelable finds each class by the name that writeParcelable stored, using the given
        // class loader. A line that was null when written reads back as null.
        expression = in.readParcelable(Expression.class.getClassLoader());
        viewpoint = in.readParcelable(ViewPoint.class.getClassLoader());
        mobility = in.readParcelable(Mobility.class.getClassLoader());
        riskPreference = in.readParcelable(RiskPreference.class.getClassLoader());
        // The single level is parcelled with its class name, while the same type in riskLevelList
        // is not, so the two use different read calls.
        riskLevel = in.readParcelable(RiskLevel.class.getClassLoader());
        riskLevelList = in.createTypedArrayList(RiskLevel.CREATOR);
        planList = in.createTypedArrayList(AssetSummary.Allocation.CREATOR);
        // Last in the parcel, matching the final writeString in writeToParcel.
        fundGroupId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are passed down so that nested objects see the same write context, for example
        // when the parcel is a return value.
        dest.writeParcelable(expression, flags);
        dest.writeParcelable(viewpoint, flags);
        dest.writeParcelable(mobility, flags);
        dest.writeParcelable(riskPreference, flags);
        dest.writeParcelable(riskLevel, flags);
        // writeTypedList takes no flags; it writes the list size and then each element through
        // that element's own writeToParcel.
        dest.writeTypedList(riskLevelList);
        dest.writeTypedList(planList);
        dest.writeString(fundGroupId);
    }

    @Override
    public int describeContents() {
        // Zero because no field here holds a file descriptor; nested objects report their own
        // contents.
        return 0;
    }

    public Expression getExpression() {
        return expression;
    }

    public ViewPoint getViewpoint() {
        return viewpoint;
    }

    public Mobility getMobility() {
        return mobility;
    }

    public RiskPreference getRiskPreference() {
        return riskPreference;
    }

    public RiskLevel getRiskLevel() {
        return riskLevel;
    }

    public List<RiskLevel> getRiskLevelList() {
        return riskLevelList;
    }

    public List<AssetSummary.Allocation> getPlanList() {
        return planList;
    }

    public String getFundGroupId() {
        return fundGroupId;
    }

    /**
     * One line of the result with its pop-up.
     */
    public static class Expression implements Parcelable {
        private String name;
        private String content;
        private Popup popup;

        public static final Creator<Expression> CREATOR = new Creator<Expression>() {
            @Override
            public Expression createFromParcel(Parcel in) {
                return new Expression(in);
            }

            @Override
            public Expression[] newArray(int size) {
                return new Expression[size];
            }
        };

        public Expression() {
        }

        protected Expression(Parcel in) {
            name = in.readString();
            content = in.readString();
            // Inside Expression, the simple name Popup means Expression.Popup, so this reads the
            // risk-type popup and not one of the three other Popup classes.
            popup = in.readParcelable(Popup.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(content);
            dest.writeParcelable(popup, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public Popup getPopup() {
            return popup;
        }

        /**
         * The investor's risk type: title and type "1" (most cautious) to "5" (most aggressive).
         */
        public static class Popup implements Parcelable {
            /**
             * Both fields stay text; riskType is kept as a string such as "3" and is not parsed
             * here.
             */
            private String title;
            private String riskType;

            /**
             * Each nested Popup has its own CREATOR field, and readParcelable locates it by the
             * stored class name, so the four Popup classes never get mixed up on read.
             */
            public static final Creator<Popup> CREATOR = new Creator<Popup>() {
                @Override
                public Popup createFromParcel(Parcel in) {
                    return new Popup(in);
                }

                @Override
                public Popup[] newArray(int size) {
                    return new Popup[size];
                }
            };

            public Popup() {
            }

            /**
             * Reads title before riskType, matching writeToParcel.
             */
            protected Popup(Parcel in) {
                title = in.readString();
                riskType = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(title);
                dest.writeString(riskType);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public String getTitle() {
                return title;
            }

            public String getRiskType() {
                return riskType;
            }
        }
    }

    /**
     * One line of the result with its pop-up.
     */
    public static class ViewPoint implements Parcelable {
        /**
         * Same shape as Expression, but popup is ViewPoint.Popup, so the two classes are not
         * interchangeable in the parcel.
         */
        private String name;
        private String content;
        private Popup popup;

        public static final Creator<ViewPoint> CREATOR = new Creator<ViewPoint>() {
            @Override
            public ViewPoint createFromParcel(Parcel in) {
                return new ViewPoint(in);
            }

            @Override
            public ViewPoint[] newArray(int size) {
                return new ViewPoint[size];
            }
        };

        public ViewPoint() {
        }

        protected ViewPoint(Parcel in) {
            name = in.readString();
            content = in.readString();
            // Here Popup means ViewPoint.Popup; the class name written by writeParcelable selects
            // that CREATOR when reading.
            popup = in.readParcelable(Popup.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(content);
            dest.writeParcelable(popup, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public Popup getPopup() {
            return popup;
        }

        /**
         * The current market viewpoint: title, date and text.
         */
        public static class Popup implements Parcelable {
            private String title;
            /**
             * The date is a plain string, kept in whatever format the source sends; nothing here
             * parses or compares it.
             */
            private String date;
            private String pointView;

            public static final Creator<Popup> CREATOR = new Creator<Popup>() {
                @Override
                public Popup createFromParcel(Parcel in) {
                    return new Popup(in);
                }

                @Override
                public Popup[] newArray(int size) {
                    return new Popup[size];
                }
            };

            public Popup() {
            }

            /**
             * Three strings in writing order: title, date, pointView.
             */
            protected Popup(Parcel in) {
                title = in.readString();
                date = in.readString();
                pointView = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(title);
                dest.writeString(date);
                dest.writeString(pointView);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public String getTitle() {
                return title;
            }

            public String getDate() {
                return date;
            }

            public String getPointView() {
                return pointView;
            }
        }
    }

    /**
     * One line of the result with its pop-up.
     */
    public static class Mobility implements Parcelable {
        /**
         * Here popup is Mobility.Popup, the only popup that carries a list.
         */
        private String name;
        private String content;
        private Popup popup;

        public static final Creator<Mobility> CREATOR = new Creator<Mobility>() {
            @Override
            public Mobility createFromParcel(Parcel in) {
                return new Mobility(in);
            }

            @Override
            public Mobility[] newArray(int size) {
                return new Mobility[size];
            }
        };

        public Mobility() {
        }

        /**
         * Name and content are read before the popup because writeToParcel writes them first.
         * Reordering one side only would hand the popup's bytes to a string read.
         */
        protected Mobility(Parcel in) {
            name = in.readString();
            content = in.readString();
            // Here Popup means Mobility.Popup, which holds a list, so this single read rebuilds
            // the title, the level and every FundDetail in the list.
            popup = in.readParcelable(Popup.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(content);
            dest.writeParcelable(popup, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public Popup getPopup() {
            return popup;
        }

        /**
         * Liquidity: title, level and the funds with their redemption days.
         */
        public static class Popup implements Parcelable {
            private String title;
            private String level;
            /**
             * Each FundDetail in this list writes all eight of its strings and its market list,
             * even when only fundName and redeemT are set; the unset ones travel as null.
             */
            private List<FundDetail> list;

            public static final Creator<Popup> CREATOR = new Creator<Popup>() {
                @Override
                public Popup createFromParcel(Parcel in) {
                    return new Popup(in);
                }

                @Override
                public Popup[] newArray(int size) {
                    return new Popup[size];
                }
            };

            public Popup() {
            }

            /**
             * Reads title, level, then the fund list, matching writeToParcel. The list is rebuilt
             * with FundDetail.CREATOR, and a null list stays null.
             */
            protected Popup(Parcel in) {
                title = in.readString();
                level = in.readString();
                list = in.createTypedArrayList(FundDetail.CREATOR);
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(title);
                dest.writeString(level);
                dest.writeTypedList(list);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public String getTitle() {
                return title;
            }

            public String getLevel() {
                return level;
            }

            public List<FundDetail> getList() {
                return list;
            }
        }
    }

    /**
     * One line of the result with its pop-up.
     */
    public static class RiskPreference implements Parcelable {
        /**
         * Same three fields as the other lines, but popup here is RiskPreference.Popup.
         */
        private String name;
        private String content;
        private Popup popup;

        public static final Creator<RiskPreference> CREATOR = new Creator<RiskPreference>() {
            @Override
            public RiskPreference createFromParcel(Parcel in) {
                return new RiskPreference(in);
            }

            @Override
            public RiskPreference[] newArray(int size) {
                return new RiskPreference[size];
            }
        };

        public RiskPreference() {
        }

        /**
         * Reads name, content, then the popup, the same order that writeToParcel uses.
         */
        protected RiskPreference(Parcel in) {
            name = in.readString();
            content = in.readString();
            // Here Popup means RiskPreference.Popup, which holds three strings and is distinct
            // from the other nested Popup classes with the same simple name.
            popup = in.readParcelable(Popup.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(content);
            dest.writeParcelable(popup, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public Popup getPopup() {
            return popup;
        }

        /**
         * Risk preference: title, level and description.
         */
        public static class Popup implements Parcelable {
            private String title;
            /**
             * The level is text, like Mobility.Popup's level, but the two are separate fields in
             * separate classes.
             */
            private String level;
            private String describe;

            public static final Creator<Popup> CREATOR = new Creator<Popup>() {
                @Override
                public Popup createFromParcel(Parcel in) {
                    return new Popup(in);
                }

                @Override
                public Popup[] newArray(int size) {
                    return new Popup[size];
                }
            };

            public Popup() {
            }

            /**
             * Reads title, level and describe in the order writeToParcel writes them.
             */
            protected Popup(Parcel in) {
                title = in.readString();
                level = in.readString();
                describe = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(title);
                dest.writeString(level);
                dest.writeString(describe);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public String getTitle() {
                return title;
            }

            public String getLevel() {
                return level;
            }

            public String getDescribe() {
                return describe;
            }
        }
    }
}
