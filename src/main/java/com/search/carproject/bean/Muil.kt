package com.search.carproject.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Payload of the insurance-claim report: one section per list row of the report screen, each
 * with the item type that picks its row layout (clpj, ckxx and tjxx are wrapped by Clpj and
 * Type7Totoal).
 */
data class Muil(
    val carinfo: CarInfo,
    val clxx: Clxx?,
    val ckdlpc: Ckdlpc?,
    val clpj: Int,
    val ckpclb: Ckpclb?,
    val clfwzj: Clfwzj?,
    val ckxx: Ckxx?,
    val tjxx: Tjxx?,
    val pzlsmx: Pzlsmx?
) {
    data class CarInfo(val vin: String, val order_no: String, val report_time: String) : MultiItemEntity {
        override val itemType: Int get() = 1
    }

    /** 车辆信息; warning 1 marks the use (properties) in red. */
    data class Clxx(
        val regDate: String?,
        val engine: String?,
        val bodyColor: String?,
        val productionDate: String?,
        val guidePrice: String?,
        val emisSandard: String?,
        val changeTimes: String?,
        val properties: String?,
        val warning: Int,
        val ownerNumber: String?,
        val ownerType: String?
    ) : MultiItemEntity {
        override val itemType: Int get() = 2
    }

    /** 车况大类排查: one status code per part. */
    data class Ckdlpc(
        val type1: Int,
        val type2: Int,
        val type3: Int,
        val type4: Int,
        val type5: Int,
        val type6: Int,
        val type7: Int
    ) : MultiItemEntity {
        override val itemType: Int get() = 3
    }

    /** 车况排查明细, per part. */
    data class Ckpclb(
        val dp: MutableList<Nt>?,
        val fdj: MutableList<Nt>?,
        val fspj: MutableList<Nt>?,
        val gj: MutableList<Nt>?,
        val hs: MutableList<Nt>?,
        val jqj: MutableList<Nt>?,
        val qn: MutableList<Nt>?,
        val sy: MutableList<Nt>?,
        val wg: MutableList<Nt>?
    ) : MultiItemEntity {
        override val itemType: Int get() = 5

        data class Nt(val name: String, val type: String)
    }

    /** 车辆损伤位置: repairs counted per region. */
    data class Clfwzj(
        val 正前方: Int,
        val 前方左侧: Int,
        val 前方右侧: Int,
        val 中间左侧: Int,
        val 中间右侧: Int,
        val 正后方: Int,
        val 后方左侧: Int,
        val 后方右侧: Int,
        val 顶部: Int,
        val 底部: Int,
        val 内部: Int
    ) : MultiItemEntity {
        override val itemType: Int get() = 6
    }

    /** 车况信息: 0/1/2 flags; the three String records are "是"/"否". */
    data class Ckxx(
        val isFire: Int,
        val isFlood: Int,
        val isTheft: Int,
        val isPanel: Int,
        val isLargeCost: Int,
        val recordIcpending: String?,
        val recordIwriteoff: String?,
        val refusalRecord: String?,
        val effectiveCpi: Int,
        val effectiveCmi: Int,
        val seriesCoverCpi: Int,
        val isBusiness: Int
    )

    /** 统计信息: amounts in yuan. */
    data class Tjxx(
        val totalAmount: String,
        val largestAmount: String,
        val claimCacCount: Int,
        val claimCount: Int,
        val claimRejectedCount: Int
    )

    /** 赔付历史明细: money in fen. */
    data class Pzlsmx(
        val serviceSumCount: String,
        val serviceSumMoney: String,
        val records: MutableList<Record>
    ) : MultiItemEntity {
        override val itemType: Int get() = 8

        data class Record(
            val serviceMoney: String,
            val type: String?,
            val claimStatus: String?,
            val date: String,
            val result: MutableList<Result>
        ) {
            data class Result(
                val dangerSingleName: String?,
                val dangerSingleType: String?,
                val dangerSingleMoney: String
            )
        }
    }
}
