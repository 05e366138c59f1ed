/*
 * Holds one user's profile as strings: identity and account fields, region fields with their
 * names, coordinates and distance, teaching descriptions, and course statistics. Every value,
 * including numeric ones such as latitude, distance and courseCommentRate, stays a string exactly
 * as received. toString prints all of them, so it is the one place that shows the whole record.
 */
package com.obrotia.pojo;

/**
 * Not Serializable, unlike the other user classes. Only some fields have getters; fields such as
 * honor, city, latitude and nick are reachable only through toString. Each field with a getter has a
 * setter, so fastjson fills it from a reply.
 */
public class UserDetail{
	
	private String honor;
	/**
	 * privince with privinceName, city with cityName, and county with countyName are stored
	 * separately; nothing keeps a code and its name consistent.
	 */
	private String privince;
	private String hobby;
	private String userCategoryType;
	private String privinceName;
	private String intro;
	private String nick;
	private String county;
	private String teachingResults;
	/**
	 * latitude and longitude are strings; a caller converting them with Double.parseDouble gets
	 * NullPointerException on null and NumberFormatException on empty or non-numeric text.
	 */
	private String latitude;
	private String userAccount;
	private String specialty;
	private String addressDetail;
	private String birthDay;
	private String city;
	private String cityName;
	private String contactInfo;
	/**
	 * distance is a string as received; no value here computes it from the coordinates.
	 */
	private String distance;
	private String gender;
	/**
	 * isBlack stays a raw string and is never converted to a boolean here.
	 */
	private String isBlack;
	private String longitude;
	private String profession;
	private String realName;
	private String countyName;
	private String personalitySignature;
	private String school;
	private String teachingConcept;
	private String teachingExperience;
	private String userAccountType;
	/**
	 * userDetailId and userId are separate identifiers, and nothing here links them.
	 */
	private String userDetailId;
	private String userHeadImageId;
	private String userHeadImageUrl;
	private String userId;
	/**
	 * userType and userAccountType are independent strings with no shared set of values enforced.
	 */
	private String userType;
	

	/**
	 * The course statistics are strings, and none of them is recomputed from the others.
	 */
	private String courseTotal;
	private String commentCourseTotal;
	private String courseCommentRate;
	private String courseTotalTime;

	public String getProfession() {
		return profession;
	}

	public String getUserAccountType() {
		return userAccountType;
	}

	public String getTeachingExperience() {
		return teachingExperience;
	}

	public String getPersonalitySignature() {
		return personalitySignature;
	}

	public String getTeachingConcept() {
		return teachingConcept;
	}

	public String getIntro() {
		return intro;
	}

	public String getTeachingResults() {
		return teachingResults;
	}

	public String getUserAccount() {
		return userAccount;
	}

	public String getSpecialty() {
		return specialty;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserType() {
		return userType;
	}

	public String getGender() {
		return gender;
	}

	public String getUserHeadImageId() {
		return userHeadImageId;
	}

	public String getUserHeadImageUrl() {
		return userHeadImageUrl;
	}

	public String getContactInfo() {
		return contactInfo;
	}

	public String getRealName() {
		return realName;
	}

	/**
	 * birthDay is returned exactly as stored, never parsed as a date.
	 */
	public String getBirthDay() {
		return birthDay;
	}

	public String getSchool() {
		return school;
	}

	/**
	 * Returns the rate as stored; no division of commentCourseTotal by courseTotal happens here.
	 */
	public String getCourseCommentRate() {
		return courseCommentRate;
	}

	public String getAddressDetail() {
		return addressDetail;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}

	public void setUserAccountType(String userAccountType) {
		this.userAccountType = userAccountType;
	}

	public void setTeachingExperience(String teachingExperience) {
		this.teachingExperience = teachingExperience;
	}

	public void setPersonalitySignature(String personalitySignature) {
		this.personalitySignature = personalitySignature;
	}

	public void setTeachingConcept(String teachingConcept) {
		this.teachingConcept = teachingConcept;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setTeachingResults(String teachingResults) {
		this.teachingResults = teachingResults;
	}

	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}

	public void setSpecialty(String specialty) {
		this.specialty = specialty;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setUserHeadImageId(String userHeadImageId) {
		this.userHeadImageId = userHeadImageId;
	}

	public void setUserHeadImageUrl(String userHeadImageUrl) {
		this.userHeadImageUrl = userHeadImageUrl;
	}

	public void setContactInfo(String contactInfo) {
		this.contactInfo = contactInfo;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setBirthDay(String birthDay) {
		this.birthDay = birthDay;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	public void setCourseCommentRate(String courseCommentRate) {
		this.courseCommentRate = courseCommentRate;
	}

	public void setAddressDetail(String addressDetail) {
		this.addressDetail = addressDetail;
	}

	@Override
	public String toString() {
		// Concatenates all 38 fields in a fixed order, with the accessor-less ones included, and
		// null fields print as the word null, so unset fields never throw. For example, with only
		// userId set to "7" the output starts "UserDetail [userDetailId=null, userId=7,
		// userType=null". Any new field must be added here by hand to appear.
		return "UserDetail [userDetailId=" + userDetailId + ", userId="
				+ userId + ", userType=" + userType + ", gender=" + gender
				+ ", userHeadImageId=" + userHeadImageId + ", userHeadImageUrl="
				+ userHeadImageUrl + ", contactInfo=" + contactInfo
				+ ", realName=" + realName + ", birthDay=" + birthDay
				+ ", school=" + school + ", courseTotal=" + courseTotal
				+ ", commentCourseTotal=" + commentCourseTotal
				+ ", courseCommentRate=" + courseCommentRate
				+ ", courseTotalTime=" + courseTotalTime + ", addressDetail="
				+ addressDetail + ", isBlack=" + isBlack + ", profession="
				+ profession + ", cityName=" + cityName + ", city=" + city
				+ ", countyName=" + countyName + ", distance=" + distance
				+ ", longitude=" + longitude + ", userAccountType="
				+ userAccountType + ", teachingExperience="
				+ teachingExperience + ", personalitySignature="
				+ personalitySignature + ", teachingConcept=" + teachingConcept
				+ ", honor=" + honor + ", privince=" + privince + ", hobby="
				+ hobby + ", userCategoryType=" + userCategoryType + ", privinceName="
				+ privinceName + ", intro=" + intro + ", nick=" + nick
				+ ", county=" + county + ", teachingResults=" + teachingResults
				+ ", latitude=" + latitude + ", userAccount=" + userAccount
				+ ", specialty=" + specialty + "]";
	}
}
