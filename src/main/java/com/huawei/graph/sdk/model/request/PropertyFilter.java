/*
 * Holds one filter predicate as a left value, a predicate string and a right value. The left side
 * names a label, a property or an id, or nests another PropertyFilter. The right side holds a
 * string, a list of strings, or a nested PropertyFilter. The third constructor nests two filters,
 * so conditions combine into a tree that Gson writes recursively. Only LeftValue's string
 * constructor checks its input.
 */
package com.huawei.graph.sdk.model.request;

import com.google.gson.annotations.SerializedName;
import com.huawei.graph.sdk.ApiException;

import java.util.List;

public class PropertyFilter {
	private String predicate;

	private LeftValue leftvalue;

	/**
	 * A wildcard type, because the right value may wrap a String or a List<String>, or be empty
	 * with only a nested filter.
	 */
	private RightValue<?> rightvalue;

	public String getPredicate() {
		return predicate;
	}

	public void setPredicate(String predicate) {
		this.predicate = predicate;
	}

	public LeftValue getLeftvalue() {
		return leftvalue;
	}

	public void setLeftvalue(LeftValue leftvalue) {
		this.leftvalue = leftvalue;
	}

	public RightValue<?> getRightvalue() {
		return rightvalue;
	}

	public void setRightvalue(RightValue<?> rightvalue) {
		this.rightvalue = rightvalue;
	}

	/**
	 * For example, ("property_name", "age", ">", "30") gives leftvalue {"property_name":"age"},
	 * predicate ">" and rightvalue {"value":"30"}.
	 */
	public PropertyFilter(String leftValueType,
			String leftValue, String predicate, String rightValue)
			throws ApiException {
		this.setLeftvalue(new LeftValue(leftValueType, leftValue));
		this.setPredicate(predicate);
		this.setRightvalue(new RightValue<String>(rightValue));
	}

	/**
	 * Same as the String form, except that the right value is a list of strings, written as a JSON
	 * array under "value".
	 */
	public PropertyFilter(String leftValueType,
			String leftValue, String predicate, List<String> rightValue)
			throws ApiException {
		this.setLeftvalue(new LeftValue(leftValueType, leftValue));
		this.setPredicate(predicate);
		this.setRightvalue(new RightValue<List<String>>(rightValue));
	}

	/**
	 * Combines two filters. The left one goes under the key "property_filter" in leftvalue, and
	 * the right one under "propertyFilter" in rightvalue, because RightValue's field has no
	 * SerializedName.
	 */
	public PropertyFilter(PropertyFilter leftContent,
			String predicate, PropertyFilter rightContent) throws ApiException {

		this.setLeftvalue(new LeftValue(leftContent));
		this.setPredicate(predicate);
		// With T as Object both constructors apply, and Java picks the more specific
		// RightValue(PropertyFilter), so the nested filter goes to propertyFilter and value stays
		// null.
		this.setRightvalue(new RightValue<Object>(rightContent));
	}

	/**
	 * Left operand: the constructors set only one of its fields, so the JSON carries just that
	 * key.
	 */
	static class LeftValue {
		@SerializedName("label_name")
		private String labelName;

		@SerializedName("property_name")
		private String propertyName;

		private String id;

		@SerializedName("property_filter")
		private PropertyFilter propertyFilter;

		public String getLabelName() {
			return labelName;
		}

		public void setLabelName(String labelName) {
			this.labelName = labelName;
		}

		public String getPropertyName() {
			return propertyName;
		}

		public void setPropertyName(String propertyName) {
			this.propertyName = propertyName;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public PropertyFilter getPropertyFilter() {
			return propertyFilter;
		}

		public void setPropertyFilter(PropertyFilter propertyFilter) {
			this.propertyFilter = propertyFilter;
		}

		/**
		 * label_name and property_name store name in the matching field, and id is also accepted.
		 * Any other type throws ApiException, and a null type throws NullPointerException from
		 * equals.
		 */
		public LeftValue(String type, String name) throws ApiException {
			if (type.equals("label_name")) {
				this.labelName = name;
			} else if (type.equals("property_name")) {
				this.propertyName = name;
			} else if (type.equals("id")) {
				this.id = "";
			} else {
				throw new ApiException(
						"left value is not label name or property name");
			}
		}

		/**
		 * Nested form: only property_filter is set, so the label, property and id keys are left
		 * out of the JSON.
		 */
		public LeftValue(PropertyFilter pf) {
			this.propertyFilter = pf;
		}
	}

	/**
	 * Right operand: its constructors set either value or propertyFilter, never both.
	 */
	static class RightValue<T> {
		private T value;

		private PropertyFilter propertyFilter;

		public T getValue() {
			return value;
		}

		public void setValue(T value) {
			this.value = value;
		}

		public PropertyFilter getPropertyFilter() {
			return propertyFilter;
		}

		public void setPropertyFilter(PropertyFilter propertyFilter) {
			this.propertyFilter = propertyFilter;
		}

		public RightValue(T value) {
			this.value = value;
		}

		public RightValue(PropertyFilter pf) {
			this.propertyFilter = pf;
		}
	}

}
