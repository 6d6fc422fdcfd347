/*
 * Implements VisitorsApi against a list of visits held in memory instead of over HTTP. Four visits
 * are seeded with random statuses, createVisit adds and re-sorts, cancelVisit removes by id, and
 * the paging reads slice the list by offset and count. Each implemented call first suspends for
 * one second. The list is kept in comparator order, so consecutive pages come out grouped by
 * section, and one counter supplies the ids for both seeded and created visits.
 */
package io.drasalio.visitors.data.api

import io.drasalio.core.data.core.model.CommandResponseDto
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import io.drasalio.visitors.data.model.dto.CancelVisitDto
import io.drasalio.visitors.data.model.dto.CreateVisitDto
import io.drasalio.visitors.data.model.dto.HostVisitDto
import io.drasalio.visitors.data.model.dto.VisitDto
import io.drasalio.visitors.data.model.dto.toDto
import io.drasalio.visitors.data.model.payload.CheckInEmailPayload
import io.drasalio.visitors.data.model.payload.CreateVisitPayload
import io.drasalio.visitors.data.model.payload.UpdatePayload
import io.drasalio.visitors.domain.model.VisitorSectionStatus
import io.drasalio.visitors.domain.model.VisitorStatus
import io.drasalio.visitors.domain.model.toSectionStatus
import java.time.ZonedDateTime
import kotlinx.coroutines.delay

internal class MockVisitorApiImpl : VisitorsApi {

    // Active visits first, then planned, then the rest; within a section the latest start comes first.
    private val comparator = Comparator<VisitDto> { first, second ->
        when {
            // Every visit needs a non-null start or the !! throws; negating compareTo sorts the
            // later start first.
            first.sectionStatus == second.sectionStatus -> -1 * first.started!!.compareTo(second.started!!)
            // Trace: PLANNED vs any non-ACTIVE section fails this test because first is PLANNED,
            // so -1 keeps PLANNED ahead; the same visits swapped give 1.
            first.sectionStatus != VisitorSectionStatus.ACTIVE &&
                    (second.sectionStatus == VisitorSectionStatus.ACTIVE ||
                            first.sectionStatus != VisitorSectionStatus.PLANNED) -> 1

            else -> -1
        }
    }

    /**
     * Must stay declared above visits, because the seeding calls getNextId while visits is
     * initialised; seeding yields ids "0" to "3".
     */
    private var id = 0

    /**
     * Sorted once here; later inserts rely on the re-sort in createVisit.
     */
    private val visits: MutableList<VisitDto> = mutableListOf(
        create("Jára", "Cimrman", "first.visitor@mail.example"),
        create("Forrest", "Gump", "second.visitor@mail.example"),
        create("Franta Pepa", "Jednička", "third.visitor@mail.example"),
        create("Honza", "Hloupý", "fourth.visitor@mail.example"),
    ).sortedWith(comparator).toMutableList()

    /**
     * A seeded visit starts now and ends one day later, with a random status and the section
     * derived from that status.
     */
    private fun create(firstName: String, lastName: String, email: String) = ((getRandomStatus())
        .let {
            VisitDto(
                getNextId(),
                email,
                "",
                "",
                firstName,
                lastName,
                ZonedDateTime.now(),
                ZonedDateTime.now().plusDays(1),
                null,
                null,
                null,
                it.toDto(),
                it.toSectionStatus(),
                "Comment",
                "Comment",
                null,
                null,
                null,
                null,
                ZonedDateTime.now()
            )
        })

    override suspend fun cancelVisit(visitId: String, authToken: String): CancelVisitDto {
        delay(1000)
        // An unknown id removes nothing, and the reply is the same blank DTO either way.
        visits.removeAll { it.id == visitId }
        return CancelVisitDto("", "", "", "", "")
    }

    override suspend fun getVisitsForHost(
        hostId: String,
        offset: Int,
        loadSize: Int,
        statusSection: String,
        authToken: String
    ): PagingDtoWrapper<HostVisitDto> {
        delay(1000)
        // With 4 visits, offset 2 and loadSize 10 give subList(2, 4), two items; offset 4 or more
        // gives an empty page.
        val list = if (offset >= visits.size) listOf() else
            visits.subList(offset, (loadSize + offset).coerceAtMost(visits.size))

        // hits is the total count, not the page size; statusSection and hostId do not filter, and
        // hostId is copied into buildingId.
        return PagingDtoWrapper(items = list.map {
            HostVisitDto(
                id = it.id,
                email = it.email,
                firstName = it.firstName,
                lastName = it.lastName,
                started = it.started,
                end = it.end,
                verified = it.verified,
                status = it.status,
                buildingId = hostId,
            )
        }, hits = visits.size)
    }

    override suspend fun getVisitsBySpaceId(
        spaceId: String,
        offset: Int,
        loadSize: Int,
        authToken: String
    ): PagingDtoWrapper<HostVisitDto> {
        // The space id travels as the host id, so it ends up in each item's buildingId, and an
        // empty section is passed.
        return getVisitsForHost(spaceId, offset, loadSize, "", authToken)
    }

    override suspend fun getVisitById(visitId: String, authToken: String): VisitDto {
        delay(1000)
        // first throws NoSuchElementException when no visit has this id.
        return visits.first { it.id == visitId }
    }

    override suspend fun createVisit(
        payload: CreateVisitPayload,
        authToken: String
    ): CreateVisitDto {
        delay(1000)
        // Each payload entry becomes its own visit with a fresh id and random status, sharing the
        // payload's host and building.
        payload.visits.forEach {
            val elem = getRandomStatus().let { status ->
                VisitDto(
                    getNextId(),
                    it.email,
                    payload.hostId,
                    payload.buildingId,
                    it.firstName,
                    it.lastName,
                    it.startAt,
                    it.endAt,
                    null,
                    null,
                    null,
                    status.toDto(),
                    status.toSectionStatus(),
                    it.visitorMessage,
                    it.conciergeMessage,
                    null,
                    null,
                    null,
                    null,
                    ZonedDateTime.now(),
                )
            }
            visits.add(elem)

        }
        // Sorting once after all adds restores section order, so paging does not return new visits
        // unordered at the end.
        visits.sortWith(comparator)
        return CreateVisitDto("", "", listOf(), "")
    }

    override suspend fun updateVisit(
        visitId: String,
        payload: UpdatePayload,
        authToken: String
    ): CommandResponseDto {
        error("Not implemented")
    }

    override suspend fun checkInEmail(payload: CheckInEmailPayload, authToken: String) {
        error("Not implemented")
    }

    /**
     * The post-increment returns the old value, so ids count up from "0".
     */
    private fun getNextId() = (id++).toString()
    /**
     * Chosen uniformly from all VisitorStatus values on each call.
     */
    private fun getRandomStatus() = VisitorStatus.values().random()
}
