/*
 * Plain bean holding the settings of an index to create: name, index type, element type, label and
 * indexed properties. It does not extend APIAbstractReq, so its toString is Object's default.
 */
package com.huawei.graph.sdk.model.request;

public class CreateIndexReq {
	private String indexName;
	private String indexType;
	private String elementType;
	private String hasLabel;
	private String[] indexProperty;

	public String getIndexName() {
		return indexName;
	}

	public void setIndexName(String indexName) {
		this.indexName = indexName;
	}

	public String getIndexType() {
		return indexType;
	}

	public void setIndexType(String indexType) {
		this.indexType = indexType;
	}

	public String getElementType() {
		return elementType;
	}

	public void setElementType(String elementType) {
		// A null argument becomes "vertex", but only when this setter runs; a field that is never
		// set stays null.
		if (null == elementType) {
			elementType = "vertex";
		}
		this.elementType = elementType;
	}

	public String getHasLabel() {
		return hasLabel;
	}

	public void setHasLabel(String hasLabel) {
		this.hasLabel = hasLabel;
	}

	public String[] getIndexProperty() {
		return indexProperty;
	}

	public void setIndexProperty(String[] indexProperty) {
		this.indexProperty = indexProperty;
	}

}
