/*
 * A builder for LinkedIdsParam. withOperator sets the operator, and each addSourceSystem runs an
 * IdBuilder block and stores that block's ids. build then wraps the map and operator in a
 * LinkedIdsParam.
 */
package com.cysanix.bridge.core.domain.models

class LinkedIdsParamBuilder {

    private var data: MutableMap<String, List<String>> = mutableMapOf()
    private var operator: BridgeLinkedIdsOperator? = null

    @LinkedIdParamDsl
    class IdBuilder {

        private var data: MutableList<String> = mutableListOf()

        fun addId(id: String) = data.add(id)

        fun build(): List<String> = data.toList()
    }

    fun withOperator(operator: BridgeLinkedIdsOperator) {
        this.operator = operator
    }

    /**
     * A repeated source system replaces its earlier id list.
     */
    fun addSourceSystem(sourceSystem: String, idBuilderAction: IdBuilder.() -> Unit) {
        val idBuilder = IdBuilder()
        idBuilder.idBuilderAction()
        data[sourceSystem] = idBuilder.build()
    }

    fun build(): LinkedIdsParam {
        return LinkedIdsParam(data, operator)
    }
}
