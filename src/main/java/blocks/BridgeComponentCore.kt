package blocks

/**
 * A custom content block type: how it is read from the services and which mapped blocks are its.
 */
interface BridgeComponentCore : Block, BlockHandler
